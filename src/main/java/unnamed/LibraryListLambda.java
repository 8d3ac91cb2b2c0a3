package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart lambda of SpotifyUiUtils.drawLibraryList: recomposes it with the arguments it was called with. */
public final class LibraryListLambda implements Function2 {
    private final PaddingValues contentPadding;
    private final List entries;
    private final List pendingAdds;
    private final NavController navigator;
    private final String emptyMessage;
    private final int fixedCount;
    private final String header;
    private final Function0 onAdd;
    private final int changed;
    private final byte kind;

    public LibraryListLambda(PaddingValues contentPadding, List entries, List pendingAdds, NavController navigator, String emptyMessage, int fixedCount, String header, Function0 onAdd, int changed, byte kind) {
        this.contentPadding = contentPadding;
        this.entries = entries;
        this.pendingAdds = pendingAdds;
        this.navigator = navigator;
        this.emptyMessage = emptyMessage;
        this.fixedCount = fixedCount;
        this.header = header;
        this.onAdd = onAdd;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object force) {
        Composer composer = (Composer) composerArg;
        SpotifyUiUtils.drawLibraryList(contentPadding, entries, pendingAdds, navigator, emptyMessage, fixedCount, header, onAdd, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
