/*
 * A restart callback that runs AppContentBox again with the stored nav controller; Compose passes
 * the composer as the first argument, and the second is unused.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts AppUpdateScreens.AppContentBox (kind 0) with the caller's changed flags. */
public final class NavRestartAction implements Function2 {
    public final NavHostController navController;
    public final int changed;
    public final byte kind;

    public NavRestartAction(NavHostController navController, int changed, byte kind) {
        this.navController = navController;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // The low bit is set before updateChangedFlags, as Compose restart calls do, so the
        // restarted call recomposes.
        AppUpdateScreens.AppContentBox(this.navController, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
