/*
 * Replays SetupScreens.SecondaryButton with its saved text, click handler and modifier when
 * Compose restarts that button's scope.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restarts SetupScreens.SecondaryButton. */
public final class xk3 implements Function2 {
    public final String text;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * The changed mask from the first call; SecondaryButton takes no defaults mask, so none is
     * stored.
     */
    public final int changed;

    public xk3(String text, Function0 onClick, Modifier modifier, int changed) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // Force bit 1 is ORed in so the restarted button runs its body instead of skipping.
        SetupScreens.SecondaryButton(text, onClick, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
