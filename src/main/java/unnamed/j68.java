/*
 * Keeps the text, modifier, font size and both masks of a SetupScreens.bodyText call, and calls
 * bodyText again with them when its recompose scope restarts.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts SetupScreens.bodyText. */
public final class j68 implements Function2 {
    public final String text;
    public final Modifier modifier;
    /**
     * Packed TextUnit value, passed through untouched.
     */
    public final long fontSize;
    public final int changed;
    public final int defaults;

    public j68(String text, Modifier modifier, long fontSize, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.fontSize = fontSize;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // OR-ing in 1 forces a re-run; defaults goes back unchanged so any omitted parameters keep
        // their defaults.
        SetupScreens.bodyText(text, modifier, fontSize, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
