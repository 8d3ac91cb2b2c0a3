/*
 * Reruns one setup-screen composable when Compose restarts its scope. The byte kind picks the
 * screen, and the stored callback and changed flags are passed back to it.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restarts a setup composable that takes one callback: kind 7 QualityStep, 8 IntroStep,
 * 9 PermissionsStep, 10 SetupFlow, 22 SponsorNoticeHost (no callback).
 */
public final class IntroScreenUpdate implements Function2 {
    public final byte kind;
    public final int changed;
    public final Function0 callback;

    public IntroScreenUpdate(byte kind, int changed, Function0 callback) {
        this.kind = kind;
        this.changed = changed;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        Composer c = (Composer) composer;
        // The low bit is Compose's force flag. Setting it makes the restarted screen recompose
        // instead of skipping.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // The kind is fixed when the lambda is built, so each restart draws the same screen.
        switch (kind) {
            case 7:
                SetupScreens.QualityStep(callback, c, flags);
                break;
            case 8:
                SetupScreens.IntroStep(callback, c, flags);
                break;
            case 9:
                SetupScreens.PermissionsStep(callback, c, flags);
                break;
            case 10:
                SetupScreens.SetupFlow(callback, c, flags);
                break;
            // Any kind outside 7 to 10 lands here, kind 22 for example. The stored callback is
            // then not passed on.
            default:
                SetupScreens.SponsorNoticeHost(c, flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
