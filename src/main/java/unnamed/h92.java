/*
 * Captures one SetupScreens.ContinueButton call's text, click handler, modifier and masks, and
 * replays them when Compose restarts that button's scope.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restarts SetupScreens.ContinueButton. */
public final class h92 implements Function2 {
    public final String text;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;
    /**
     * Mask of parameters left at their defaults in the first call; it goes back unchanged so the
     * same defaults apply again.
     */
    public final int defaults;

    public h92(String text, Function0 onClick, Modifier modifier, int changed, int defaults) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // The arguments follow ContinueButton's own order (masks, composer, onClick, modifier,
        // text), not the constructor's order.
        SetupScreens.ContinueButton(RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults, (Composer) composer, onClick, modifier, text);
        return Unit.INSTANCE;
    }
}
