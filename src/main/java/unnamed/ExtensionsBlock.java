/*
 * Holds the changed flags of one extensionsList call and passes them back whenever that call is
 * drawn again.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** NowPlayingUtils.extensionsList's restart (kind 18): draws the extensions' navigation host again. */
public final class ExtensionsBlock implements Function2 {
    private final int changed;

    public ExtensionsBlock(int changed, byte kind) {
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // The stored flags go through updateChangedFlags, with the lowest bit set, before the
        // call.
        NowPlayingUtils.extensionsList((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
