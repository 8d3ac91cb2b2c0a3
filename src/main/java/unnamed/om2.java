/*
 * Replays SetupScreens.StepDots with the saved dot count, current index and modifier when Compose
 * restarts that indicator's scope; only these four values are kept.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts SetupScreens.StepDots. */
public final class om2 implements Function2 {
    public final int count;
    public final int current;
    public final Modifier modifier;
    /**
     * The mask from the first call, reused on every restart.
     */
    public final int changed;

    public om2(int count, int current, Modifier modifier, int changed, byte kind) {
        this.count = count;
        this.current = current;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // Bit 1 ORed into the saved mask makes StepDots run its body instead of skipping on
        // restart.
        SetupScreens.StepDots(count, current, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
