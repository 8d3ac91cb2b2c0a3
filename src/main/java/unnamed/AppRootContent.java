package unnamed;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The root's content under its composition locals (kind 0): AppContentBox(navController), skipped
 * when nothing changed. effectsEnabled is what the root computed; the locals already carry its
 * effect.
 */
public final class AppRootContent implements Function2 {
    public final boolean effectsEnabled;
    public final NavHostController navController;
    public final byte kind;

    public AppRootContent(boolean effectsEnabled, NavHostController navController, byte kind) {
        this.effectsEnabled = effectsEnabled;
        this.navController = navController;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            AppUpdateScreens.AppContentBox(this.navController, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
