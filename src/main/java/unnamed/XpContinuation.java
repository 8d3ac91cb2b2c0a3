/*
 * Draws one grid cell. invoke takes the boxed index, reads that element of the captured list as a
 * LibraryEntry and draws it with LibraryBodies.libraryTile, passing on the navigation, haptics,
 * grid and drag state captured at construction. Each call returns Unit, since Function4 must
 * return a value.
 */
package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.navigation.NavController;
import com.music.spotui.data.entity.LibraryEntry;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** LibraryListContent's grid item: the entry at the index as LibraryBodies.libraryTile. */
public final class XpContinuation implements Function4 {
    /**
     * Indexed by the grid's item index; get throws for an index outside the list.
     */
    private final List ids;
    private final String key;
    private final int count;
    private final NavController navigator;
    private final HapticFeedback haptics;
    private final State orderKey;
    private final State fixedCount;
    private final LazyGridState gridState;
    /**
     * This instance passes the same holders to every tile it draws, so its tiles share one drag
     * state.
     */
    private final MutableState draggedKey;
    private final MutableState dragOffset;
    private final MutableState order;
    private final byte kind;

    public XpContinuation(List ids, String key, int count, NavController navigator, HapticFeedback haptics, State orderKey, State fixedCount,
            LazyGridState gridState, MutableState draggedKey, MutableState dragOffset, MutableState order, byte kind) {
        this.ids = ids;
        this.key = key;
        this.count = count;
        this.navigator = navigator;
        this.haptics = haptics;
        this.orderKey = orderKey;
        this.fixedCount = fixedCount;
        this.gridState = gridState;
        this.draggedKey = draggedKey;
        this.dragOffset = dragOffset;
        this.order = order;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        // The index arrives boxed, so this cast unboxes it.
        int i = (Integer) index;
        LibraryBodies.libraryTile((LibraryEntry) ids.get(i), i, navigator, haptics, orderKey, fixedCount, gridState, draggedKey, dragOffset, order,
                (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
