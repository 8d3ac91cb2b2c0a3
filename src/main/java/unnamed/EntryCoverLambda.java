/*
 * Keeps the arguments of one SpotifyUiUtils.drawEntryCover call so Compose can call it again when
 * its scope is invalidated, adding only the composer it is given then.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import com.music.spotui.data.entity.LibraryEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda of SpotifyUiUtils.drawEntryCover: recomposes it with the arguments it was called with. */
public final class EntryCoverLambda implements Function2 {
    private final LibraryEntry entry;
    private final Modifier modifier;
    private final int changed;
    private final byte kind;

    public EntryCoverLambda(LibraryEntry entry, Modifier modifier, int changed, byte kind) {
        this.entry = entry;
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object force) {
        Composer composer = (Composer) composerArg;
        // changed | 1 sets the low bit that marks the call as forced, and updateChangedFlags
        // adjusts the stored flags so they hold for a fresh call.
        SpotifyUiUtils.drawEntryCover(entry, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
