package unnamed

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.music.spotui.data.entity.LibraryEntry
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The library screen's launched effects and actions (SpotifyUiUtils.drawLibraryScreen,
// drawLibraryList, drawLibraryColumn, drawColoredChip). The bodies of LibraryIdsEffect,
// LibraryPrefsEffect, ScrollEffect, ListScrollEffect and ChipColorEffect are not in the sources;
// they do nothing here.

/** Keyed on the ids of the first 8 loaded entries. */
class LibraryIdsEffect(private val entries: State<*>, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

/** Runs once per screen with its context. */
class LibraryPrefsEffect(private val context: Context, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

/** Runs once per grid. */
class ScrollEffect(private val gridState: LazyGridState, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

/** Runs once per list. */
class ListScrollEffect(private val listState: LazyListState, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

/** Keyed on the share sheet's color key; the preset color stays. */
class ChipColorEffect(
    private val target: ShareTarget, private val context: Context, private val color: MutableState<Color>, continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

/** PodcastChipReset's effect: hidden podcasts step back from the Podcasts chip; shown ones reload it. */
class LibraryFlagsEffect(
    private val podcastsShown: Boolean,
    private val libraryViewModel: LibraryViewModel,
    private val chip: MutableState<LibraryChip>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!podcastsShown && chip.value == LibraryChip.PODCASTS) chip.value = LibraryChip.ALL
        else if (podcastsShown && chip.value == LibraryChip.PODCASTS) libraryViewModel.refreshLibrary()
    }
}

/**
 * New entries reach the shown order (one entry per folder key, the first kept), except while an
 * entry is dragged: the drag's order stands until it ends. The grid's and the list's share it.
 */
open class LibraryOrderAction(
    private val entries: List<*>,
    private val draggedKey: MutableState<String?>,
    private val order: MutableState<List<LibraryEntry>>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (draggedKey.value != null) return
        order.value = entries.filterIsInstance<LibraryEntry>().distinctBy { LibrarySortOrder.getFolderKey(it) }
    }
}

class ListOrderAction(
    entries: List<*>, draggedKey: MutableState<String?>, order: MutableState<List<LibraryEntry>>, continuation: Continuation<*>?,
) : LibraryOrderAction(entries, draggedKey, order, continuation)

/** The library screen's view-model actions: 3 a playlist was made (reload the library), 6 pull to refresh. */
class LibraryActionNode(private val viewModel: LibraryViewModel, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        when (kind.toInt()) {
            3 -> viewModel.loadLibrary()
            6 -> viewModel.startLoading()
        }
    }
}
