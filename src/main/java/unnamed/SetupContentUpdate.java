/*
 * Re-runs one of the setup screens for a recompose scope. Given a Composer, it calls
 * AccountOverlay when kind is 2 and ExtensionsStep for any other kind, passing the two stored
 * callbacks unchanged. The second argument of invoke is not read.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restarts AccountOverlay (kind 2) or ExtensionsStep (kind 3) with its two callbacks. */
public final class SetupContentUpdate implements Function2 {
    public final Function0 first;
    public final Function0 second;
    public final int changed;
    public final byte kind;

    public SetupContentUpdate(Function0 first, Function0 second, int changed, byte kind) {
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // Setting the low bit of the saved changed flags makes the restarted call run its body
        // instead of skipping it.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        if (kind == 2) {
            SetupScreens.AccountOverlay(first, second, (Composer) composer, flags);
        } else {
            SetupScreens.ExtensionsStep(first, second, (Composer) composer, flags);
        }
        return Unit.INSTANCE;
    }
}
