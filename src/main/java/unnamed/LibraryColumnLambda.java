/*
 * Restarts SpotifyUiUtils.drawLibraryColumn when Compose recomposes its scope, calling it again
 * with the arguments captured at construction and the composer passed to invoke. The argument
 * values never change between restarts; only the composer and the changed flags are supplied per
 * call.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart lambda of SpotifyUiUtils.drawLibraryColumn: recomposes it with the arguments it was called with. */
public final class LibraryColumnLambda implements Function2 {
    private final PaddingValues contentPadding;
    private final List entries;
    private final List pendingAdds;
    private final NavController navigator;
    private final String emptyMessage;
    private final int fixedCount;
    private final Function0 onEntryOptions;
    private final String header;
    private final Function0 onAdd;
    private final int changed;
    private final int defaults;
    private final byte kind;

    /**
     * Each argument is stored as given, and invoke uses every one of them except kind.
     */
    public LibraryColumnLambda(PaddingValues contentPadding, List entries, List pendingAdds, NavController navigator, String emptyMessage, int fixedCount, Function0 onEntryOptions, String header, Function0 onAdd, int changed, int defaults, byte kind) {
        this.contentPadding = contentPadding;
        this.entries = entries;
        this.pendingAdds = pendingAdds;
        this.navigator = navigator;
        this.emptyMessage = emptyMessage;
        this.fixedCount = fixedCount;
        this.onEntryOptions = onEntryOptions;
        this.header = header;
        this.onAdd = onAdd;
        this.changed = changed;
        this.defaults = defaults;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object force) {
        Composer composer = (Composer) composerArg;
        // Setting the lowest bit of changed marks the call as forced, and updateChangedFlags
        // adjusts the flags before they reach drawLibraryColumn. defaults is passed on unchanged.
        SpotifyUiUtils.drawLibraryColumn(contentPadding, entries, pendingAdds, navigator, emptyMessage, fixedCount, onEntryOptions, header, onAdd,
                composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
