/*
 * Captures the arguments of one drawLibraryChips call so that Compose can run the call again when
 * its recompose scope is invalidated. invoke casts the composer and re-enters the same function
 * with the captured values.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambda of SpotifyUiUtils.drawLibraryChips: recomposes it with the arguments it was called with. */
public final class ChipsLambda implements Function2 {
    private final LibraryChip selected;
    private final Function1 onSelected;
    private final int changed;
    private final byte kind;

    public ChipsLambda(LibraryChip selected, Function1 onSelected, int changed, byte kind) {
        this.selected = selected;
        this.onSelected = onSelected;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object force) {
        Composer composer = (Composer) composerArg;
        // OR-ing in 1 sets bit 0 of the changed mask, which forces the restarted call to run. For
        // example, 0b0110 becomes 0b0111, and updateChangedFlags then adjusts it before it is
        // passed on.
        SpotifyUiUtils.drawLibraryChips(selected, onSelected, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
