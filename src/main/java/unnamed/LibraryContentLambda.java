/*
 * Carries the library screen's state objects to LibraryBodies.libraryContent when the
 * pull-to-refresh container composes its content. The container's box scope argument is not used,
 * and libraryContent gets 0 as its changed flags instead of the value passed in. The state objects
 * themselves are shared by reference, so libraryContent reads their current values on each
 * composition.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.navigation.NavController;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** drawLibraryScreen's pull-to-refresh content: LibraryBodies.libraryContent with the screen's state. */
public final class LibraryContentLambda implements Function3 {
    private final List filtered;
    private final boolean podcastsShown;
    private final LibraryViewModel viewModel;
    private final NavController navigator;
    private final State entriesState;
    private final MutableState filterState;
    private final State selectionState;
    private final MutableState searchQuery;
    private final State filteredState;
    private final MutableState gridView;

    /**
     * The lists and states are stored as references, not copies. Later writes to a MutableState,
     * such as the search query or gridView, are seen by each later call of invoke.
     */
    public LibraryContentLambda(List filtered, boolean podcastsShown, LibraryViewModel viewModel, NavController navigator, State entriesState,
            MutableState filterState, State selectionState, MutableState searchQuery, State filteredState, MutableState gridView) {
        this.filtered = filtered;
        this.podcastsShown = podcastsShown;
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.entriesState = entriesState;
        this.filterState = filterState;
        this.selectionState = selectionState;
        this.searchQuery = searchQuery;
        this.filteredState = filteredState;
        this.gridView = gridView;
    }

    @Override
    public Object invoke(Object boxScope, Object composer, Object changed) {
        // Only the composer argument is used: it is cast to Composer and passed along with the
        // stored state.
        LibraryBodies.libraryContent(filtered, podcastsShown, viewModel, navigator, entriesState, filterState, selectionState, searchQuery,
                filteredState, gridView, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
