/*
 * A restart lambda that keeps the arguments of the first drawMetadata call. When Compose calls
 * invoke with a composer, it passes those same arguments back to NowPlayingUtils.drawMetadata.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The metadata sources row's restart (NowPlayingUtils.drawMetadata, kind 2): draws the row again with the same arguments. */
public final class DrawWrapper implements Function2 {
    private final int changed;
    private final int defaults;
    private final MetadataItem metadata;
    private final Modifier modifier;

    public DrawWrapper(byte kind, int changed, int defaults, MetadataItem metadata, Modifier modifier) {
        this.changed = changed;
        this.defaults = defaults;
        this.metadata = metadata;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // changed | 1 sets the force bit, and updateChangedFlags turns the stored flags into those
        // a forced recomposition expects. As a result, the row is drawn again rather than skipped.
        NowPlayingUtils.drawMetadata(metadata, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
