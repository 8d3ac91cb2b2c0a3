/*
 * Holds the arguments of one SetupScreens.PermissionRow call so Compose can re-run that row on its
 * own when state it read changes. invoke replays those arguments unchanged with the composer it is
 * handed.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restarts SetupScreens.PermissionRow. */
public final class cm5 implements Function2 {
    public final String title;
    public final String detail;
    public final boolean granted;
    public final Modifier modifier;
    public final Function0 onRequest;
    /**
     * The caller's changed bitmask for these arguments, kept as it was at the first call.
     */
    public final int changed;

    public cm5(String title, String detail, boolean granted, Modifier modifier, Function0 onRequest, int changed) {
        this.title = title;
        this.detail = detail;
        this.granted = granted;
        this.modifier = modifier;
        this.onRequest = onRequest;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // OR-ing in 1 sets Compose's force bit, so the row runs its body instead of skipping;
        // updateChangedFlags adapts the saved mask for the restart.
        SetupScreens.PermissionRow(title, detail, granted, modifier, onRequest, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
