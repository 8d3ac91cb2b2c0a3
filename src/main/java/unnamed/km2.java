/*
 * Saves the continue callback and label flag of one SetupScreens.AccountStep call so the step can
 * be recomposed alone by calling AccountStep again with them.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restarts SetupScreens.AccountStep. */
public final class km2 implements Function2 {
    public final Function0 onContinue;
    /**
     * The same value the first AccountStep call got; x9's direct call passes false.
     */
    public final boolean nextLabel;
    public final int changed;
    public final int defaults;

    public km2(Function0 onContinue, boolean nextLabel, int changed, int defaults, byte kind) {
        this.onContinue = onContinue;
        this.nextLabel = nextLabel;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // Force bit 1 is set so the restarted step recomposes; the masks and composer come first,
        // as AccountStep expects.
        SetupScreens.AccountStep(RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults, (Composer) composer, onContinue, nextLabel);
        return Unit.INSTANCE;
    }
}
