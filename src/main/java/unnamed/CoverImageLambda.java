/*
 * Recomposes SpotifyUiUtils.drawCoverImage with the cover URL, size and changed flags it captured,
 * which is what Compose's restart lambdas must do; the composer is the first invoke argument.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda of SpotifyUiUtils.drawCoverImage: recomposes it with the arguments it was called with. */
public final class CoverImageLambda implements Function2 {
    private final String coverUrl;
    private final float sizeDp;
    private final int changed;
    private final byte kind;

    public CoverImageLambda(String coverUrl, float sizeDp, int changed, byte kind) {
        this.coverUrl = coverUrl;
        this.sizeDp = sizeDp;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object force) {
        Composer composer = (Composer) composerArg;
        // Setting the low bit of the saved flags marks this call as a forced recomposition before
        // updateChangedFlags adjusts them for the restarted call.
        SpotifyUiUtils.drawCoverImage(coverUrl, sizeDp, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
