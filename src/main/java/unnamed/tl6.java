/*
 * Replays SetupScreens.titleText with its saved text and modifier when Compose restarts that
 * title's scope.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts SetupScreens.titleText. */
public final class tl6 implements Function2 {
    public final String text;
    public final Modifier modifier;
    /**
     * The mask from the first call, reused on each restart.
     */
    public final int changed;

    public tl6(String text, Modifier modifier, int changed, byte kind) {
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // The saved mask gets force bit 1, so titleText runs its body instead of skipping.
        SetupScreens.titleText(text, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
