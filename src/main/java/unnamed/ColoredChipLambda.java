/*
 * Holds the chip's arguments so Compose can rerun this one chip when its recompose scope is
 * invalidated.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart lambda of SpotifyUiUtils.drawColoredChip: recomposes it with the arguments it was called with. */
public final class ColoredChipLambda implements Function2 {
    private final ShareTarget shareTarget;
    private final Function0 onDismiss;
    /**
     * The changed flags of the first call, replayed on each restart.
     */
    private final int changed;
    private final byte kind;

    public ColoredChipLambda(ShareTarget shareTarget, Function0 onDismiss, int changed, byte kind) {
        this.shareTarget = shareTarget;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object force) {
        Composer composer = (Composer) composerArg;
        // OR-ing in bit 0 marks the rerun as forced, and updateChangedFlags adjusts the stored
        // flags for a restart; the force argument is not read.
        SpotifyUiUtils.drawColoredChip(shareTarget, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
