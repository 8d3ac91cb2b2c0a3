/*
 * Compose calls this with a Composer when the screen's recompose scope is invalidated; it then
 * runs drawLibraryScreen again with the stored navigator and changed flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda of SpotifyUiUtils.drawLibraryScreen: recomposes it with the arguments it was called with. */
public final class LibraryScreenLambda implements Function2 {
    private final NavController navigator;
    private final int changed;
    private final byte kind;

    public LibraryScreenLambda(NavController navigator, int changed, byte kind) {
        this.navigator = navigator;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object force) {
        Composer composer = (Composer) composerArg;
        // Setting the low bit of the stored flags forces the restarted call to run its body
        // instead of skipping on unchanged arguments.
        SpotifyUiUtils.drawLibraryScreen(navigator, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
