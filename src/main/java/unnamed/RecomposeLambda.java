/*
 * Kept as a restart lambda, it re-runs an app-update body with the saved flags, and any kind but 9
 * falls to AppUpdateSection.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restarts one of AppUpdateScreens' root bodies with the caller's changed flags: kinds 8 and 10
 * AppUpdateSection, kind 9 AppUpdateContent.
 */
public final class RecomposeLambda implements Function2 {
    public final int changed;
    public final byte kind;

    public RecomposeLambda(int changed, byte kind) {
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // Setting the low bit with | 1 makes the restarted body recompose instead of skipping, and
        // updateChangedFlags adapts the caller's flags for this new call.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        if (this.kind == 9) {
            AppUpdateScreens.AppUpdateContent((Composer) composer, flags);
        } else {
            AppUpdateScreens.AppUpdateSection((Composer) composer, flags);
        }
        return Unit.INSTANCE;
    }
}
