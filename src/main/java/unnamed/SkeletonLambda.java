/*
 * Recompose entry for the skeleton list: when its scope restarts, the recomposer calls invoke with
 * a composer, and drawSkeletonList runs again with the captured padding and flags; the second
 * argument is not read.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda of SpotifyUiUtils.drawSkeletonList: recomposes it with the arguments it was called with. */
public final class SkeletonLambda implements Function2 {
    private final PaddingValues contentPadding;
    private final int changed;
    private final byte kind;

    public SkeletonLambda(PaddingValues contentPadding, int changed, byte kind) {
        this.contentPadding = contentPadding;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object force) {
        Composer composer = (Composer) composerArg;
        // OR-ing in 1 sets the low bit of the changed flags, which Compose reads as a forced
        // recomposition, so the call does not skip.
        SpotifyUiUtils.drawSkeletonList(contentPadding, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
