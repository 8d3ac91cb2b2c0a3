/*
 * Builds the library screen's Compose bodies. libraryContent narrows the loaded entries to the
 * chosen chip and the search, puts the built-in entries first and sorts the rest, then hands them
 * with the followed artists to SpotifyUiUtils' grid or column drawer, whose items are libraryRow,
 * libraryTile, artistRow and libraryNote. Reordering runs on state shared by reference between the
 * row or tile gestures and the ListScrollAction or LibraryScrollAction loop. A drag start sets
 * draggedKey, each move adds to dragOffset and calls moveDraggedItem or moveDraggedEntry, and drag
 * end or cancel goes to saveVisibleOffsets or saveVisibleOrder. The scroll loops run only while
 * draggedKey is non-null, and they find the held item by matching its lazy-layout key against
 * draggedKey, which rows and tiles set from LibrarySortOrder.getFolderKey. The search field, sort
 * sheet and share sheet bodies sit alongside.
 */
@file:JvmName("LibraryBodies")

package unnamed

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import app.revera.R
import com.music.spotui.data.entity.ArtistsModel
import com.music.spotui.data.entity.LibraryEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

// The library screen's bodies that SpotifyUiUtils.drawLibraryScreen, drawLibraryList and
// drawLibraryColumn hand to Compose (through LibraryContentLambda, ColorLambda, EmptyStateLambda,
// ChipLabelLambda, XpContinuation and LibraryColumnContent), and their drag actions.

/** The entries built into the library; they stay on top, in their order, and are not dragged. */
private val BUILT_IN = setOf("liked-songs", "your-episodes", "new-episodes", "downloads", "local-files", "live radio")

/** The song collections the Songs chip shows. */
private val SONG_COLLECTIONS = setOf("liked-songs", "downloads", "local-files")

/** The key the library's custom order is kept under (LibrarySortOrder "order:<key>"). */
private const val ORDER_KEY = "library"

/**
 * Color(ULong) takes its argument as a packed Compose color value, so AppColors' value is read in
 * that form, and a new Color is built on each read.
 */
private val white get() = Color(AppColors.white.toULong())
private val secondary get() = Color(AppColors.textSecondary.toULong())

/**
 * The library under the pull-to-refresh: the entries of the chip, matching the search, in the
 * chosen sort (built-in entries first), with the followed artists after them (All, Artists);
 * podcasts come from [filtered] (Podcasts, and All while podcasts are shown). A list or a grid
 * as [gridView] says; a skeleton while the podcasts load; the load's error without entries.
 */
@Composable
fun libraryContent(
    filtered: List<*>,
    podcastsShown: Boolean,
    viewModel: LibraryViewModel,
    navigator: NavController,
    entriesState: State<*>,
    filterState: MutableState<LibraryChip>,
    selectionState: State<*>,
    searchQuery: MutableState<String>,
    filteredState: State<*>,
    gridView: MutableState<Boolean>,
) {
    // Collecting the sort mode here recomposes the library when it changes, and the value also
    // keys the remember block that orders the entries.
    val sort by LibrarySortOrder.sortModeState.collectAsState()
    // orderVersion joins the remember key below, so a newly saved custom order runs applyOrder
    // again even when the pool and sort mode are unchanged.
    val version by LibrarySortOrder.orderVersion.collectAsState()
    // Read again for another account signed in (By you lists that account's playlists).
    val account by SessionManager.accountVersion.collectAsState()
    // Starts as "" and runs again when accountVersion changes. A failing ownUri also yields "",
    // which leaves the By me chip empty, because that filter requires a non-empty own uri.
    val ownUri by produceState("", account) { value = runCatching { viewModel.preferences.ownUri() }.getOrDefault("") }
    val loaded = entriesState.value
    // The built-ins are always prepended. Loaded entries join only when the state is PageLoaded
    // holding a list, so while loading, or after an error, entries holds just the built-ins.
    val entries = libraryBuiltIns() + ((loaded as? PageLoaded)?.data as? List<*>).orEmpty().filterIsInstance<LibraryEntry>()
    val chip = filterState.value
    // The error is shown only when there is nothing else to show; with any built-in entry at hand,
    // the list is drawn instead.
    if (loaded is ErrorState && entries.isEmpty()) {
        Column(Modifier.padding(20.dp, 40.dp)) { ComposeModifiers.emptyMessage(loaded.error) }
        return
    }
    // Only the Podcasts chip waits on the podcast load, with six skeleton rows. All draws its
    // entries right away and adds the podcasts once they arrive.
    if (chip == LibraryChip.PODCASTS && filteredState.value is LoadingState) {
        SpotifyUiUtils.drawSkeletonList(PaddingValues(0.dp), currentComposer, 6)
        return
    }
    val query = searchQuery.value.trim()
    // This is a case-insensitive substring test, and an empty query matches everything. For
    // example, the query "rock" matches the name "Classic Rock".
    val matches = { text: String -> query.isEmpty() || text.contains(query, ignoreCase = true) }
    // With podcasts hidden this list is empty, so the Podcasts chip yields no entries and All
    // shows the library alone.
    val podcasts = if (podcastsShown) filtered.filterIsInstance<LibraryEntry>() else emptyList()
    // Each chip picks its pool, and each entry is then kept if the query matches its name or its
    // subtitle. Albums are whatever is neither a playlist nor a folder nor built in. Artists has
    // no entry pool, only the artist list below.
    val pool = when (chip) {
        LibraryChip.ALL -> entries + podcasts
        LibraryChip.PLAYLISTS -> entries.filter { it.isPlaylist || it.isFolder }
        LibraryChip.BY_ME -> entries.filter { it.isPlaylist && ownUri.isNotEmpty() && it.ownerUri == ownUri }
        LibraryChip.ARTISTS -> emptyList()
        LibraryChip.ALBUMS -> entries.filter { !it.isPlaylist && !it.isFolder && it.spotifyId !in BUILT_IN }
        LibraryChip.PODCASTS -> podcasts
        LibraryChip.SONGS -> entries.filter { it.spotifyId in SONG_COLLECTIONS }
    }.filter { matches(it.name) || matches(it.subtitle) }
    // Artists appear only under All and Artists, and the search is matched against their names
    // only.
    val artists = if (chip == LibraryChip.ALL || chip == LibraryChip.ARTISTS) {
        (selectionState.value as? List<*>).orEmpty().filterIsInstance<ArtistsModel>().filter { matches(it.name) }
    } else emptyList()
    // The built-ins keep their order from the pool, which comes from libraryBuiltIns, so sorting
    // never moves them.
    val fixed = pool.filter { it.spotifyId in BUILT_IN }
    // Removing the built-ins as a set leaves the rest for applyOrder, which gets the sort mode and
    // the custom order saved under "library". The block reruns only when the pool contents, the
    // sort mode or the order version change.
    val shown = remember(pool, sort, version) {
        @Suppress("UNCHECKED_CAST")
        val rest = LibrarySortOrder.applyOrder(pool - fixed.toSet(), sort, LibrarySortOrder.loadCustomOrder(ORDER_KEY), 0) as List<LibraryEntry>
        fixed + rest
    }
    // A true gridView draws through drawLibraryList, and false through drawLibraryColumn with a
    // LibraryActionNode. Both receive fixed.size, the count of leading built-in entries.
    if (gridView.value) {
        SpotifyUiUtils.drawLibraryList(PaddingValues(0.dp), shown, artists, navigator, ORDER_KEY, fixed.size, null, null, currentComposer, 0)
    } else {
        SpotifyUiUtils.drawLibraryColumn(
            PaddingValues(0.dp), shown, artists, navigator, ORDER_KEY, fixed.size, LibraryActionNode(viewModel, 3), null, null,
            currentComposer, 0, 0x180,
        )
    }
}

/** The library's search field (ColorLambda), shown under the header while the search is open. */
@Composable
fun librarySearchBar(query: MutableState<String>) {
    // Each keystroke is written into the shared query state. libraryContent trims it and filters
    // on the next composition.
    TextField(
        query.value, { query.value = it },
        Modifier.fillMaxWidth().padding(16.dp, 6.dp),
        singleLine = true,
        placeholder = { Text(stringResource(R.string.library_search_text_hint)) },
        leadingIcon = { Icon(Icons.Rounded.Search, null) },
        shape = RoundedCornerShape(8.dp),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color(0xFF2A2A2A), unfocusedContainerColor = Color(0xFF2A2A2A),
            focusedTextColor = white, unfocusedTextColor = white,
            focusedIndicatorColor = Color.Transparent, unfocusedIndicatorColor = Color.Transparent,
        ),
    )
}

/** The sort sheet (EmptyStateLambda): one row per sort order; a tap picks it and closes. */
@Composable
fun librarySortSheet(onDismiss: () -> Unit) {
    Text(
        stringResource(R.string.library_sort_by), Modifier.padding(20.dp, 8.dp),
        color = white, fontSize = 16.sp, fontWeight = FontWeight.Bold,
    )
    // There is one row per SortOrder constant, in declaration order.
    for (mode in SortOrder.values()) {
        SpotifyUiUtils.drawTitledText(stringResource(SpotifyUiUtils.sortOrderLabelFor(mode)), 0L, {
            // The mode is set before the sheet is dismissed, so the choice is recorded even though
            // dismissing removes these rows.
            LibrarySortOrder.setSortMode(mode)
            onDismiss()
        }, currentComposer, 0)
    }
}

/** The share sheet's body (ChipLabelLambda): the card in the sheet's color, then "share link". */
@Composable
fun shareSheetContent(target: ShareTarget, context: Context, color: MutableState<Color>, textColor: Long, onDismiss: () -> Unit) {
    // The modifier order makes a 20 dp outer margin, then the rounded colored card, then 20 dp of
    // inner padding around the image and texts.
    Column(
        Modifier.fillMaxWidth().padding(20.dp).background(color.value, RoundedCornerShape(12.dp)).padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        asyncImage(target.coverUri, null, Modifier.size(160.dp).clip(RoundedCornerShape(4.dp)))
        // textColor goes through the same packed ULong conversion as the file's white and
        // secondary colors.
        Text(target.title, Modifier.padding(top = 12.dp), color = Color(textColor.toULong()), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        // A blank subtitle draws no second line.
        if (target.subtitle.isNotBlank()) Text(target.subtitle, color = Color(textColor.toULong()), fontSize = 13.sp)
    }
    SpotifyUiUtils.drawTitledText(stringResource(R.string.share_link), 0L, {
        // The web url is sent as plain text, and the chooser is created with no title.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, target.webUrl)
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the Context is not an Activity.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        onDismiss()
    }, currentComposer, 0)
    // The card in the sheet's color, as an image (ShareChooserLauncher).
    val scope = rememberCoroutineScope()
    // stringResource is composable, so the chooser title is resolved during composition; it cannot
    // be read inside the click lambda.
    val chooser = stringResource(R.string.action_share_label)
    SpotifyUiUtils.drawTitledText(stringResource(R.string.share_card), 0L, {
        // The scope comes from rememberCoroutineScope, so the launched share work is cancelled if
        // this sheet leaves composition.
        scope.launch { ShareChooserLauncher(context, target, chooser, onDismiss, color)() }
    }, currentComposer, 0)
}

/**
 * A library row: cover, name and subtitle; a tap opens the entry, a long press its options
 * sheet; past the built-in entries a handle drags it to a new place in the custom order.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun libraryRow(
    entry: LibraryEntry,
    index: Int,
    navigator: NavController,
    haptics: HapticFeedback,
    orderKey: State<*>,
    fixedCount: State<*>,
    listState: LazyListState,
    draggedKey: MutableState<String?>,
    dragOffset: MutableState<Float>,
    order: MutableState<*>,
    options: MutableState<LibraryEntry?>,
) {
    // This key matches the lazy item key used in LibraryColumnContent and is the value stored in
    // draggedKey. A layout item is identified as the dragged one by this equality.
    val key = LibrarySortOrder.getFolderKey(entry)
    val dragged = draggedKey.value == key
    // The dragged row is raised above its neighbours with zIndex and shifted by dragOffset in its
    // graphics layer, so it follows the finger without a new layout pass.
    Row(
        Modifier.fillMaxWidth()
            .zIndex(if (dragged) 1f else 0f)
            .graphicsLayer { translationY = if (dragged) dragOffset.value else 0f }
            .combinedClickable(onLongClick = { options.value = entry }) {
                // The click is logged before navigation, so it is recorded even when the
                // navigation leaves the screen.
                SpotifyUiUtils.logLibraryEntryClick(entry)
                SpotifyUiUtils.navigateToLibraryEntry(navigator, entry)
            }
            .padding(16.dp, 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SpotifyUiUtils.drawEntryCover(entry, Modifier.size(56.dp).clip(RoundedCornerShape(4.dp)), currentComposer, 0)
        Column(Modifier.weight(1f).padding(start = 12.dp)) {
            Text(entry.name, color = white, fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            if (entry.subtitle.isNotBlank()) Text(entry.subtitle, color = secondary, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        // Only rows past the built-ins get a handle. With three built-ins, indices 0 to 2 have
        // none and index 3 onward can be dragged.
        if (index >= (fixedCount.value as Int)) {
            // The same save runs on drag end and on drag cancel, so an interrupted drag still
            // hands the shared order state to saveVisibleOffsets.
            val end = { SpotifyUiUtils.saveVisibleOffsets(orderKey as MutableState<*>, draggedKey, order, fixedCount as MutableState<*>, dragOffset) }
            Icon(
                Icons.Rounded.Menu, null,
                Modifier.size(24.dp).pointerInput(key) {
                    // On the handle a drag starts at once, unlike the tile's long press.
                    // pointerInput restarts the detector when the row's key changes.
                    detectDragGestures(
                        onDragStart = {
                            haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                            draggedKey.value = key
                        },
                        onDragEnd = end,
                        onDragCancel = end,
                    ) { change, amount ->
                        change.consume()
                        // Only the vertical component is accumulated. moveDraggedItem then
                        // compares the shifted row against the list and may swap it within order.
                        dragOffset.value += amount.y
                        SpotifyUiUtils.moveDraggedItem(listState, draggedKey, dragOffset, order, fixedCount)
                    }
                },
                tint = secondary,
            )
        }
    }
}

/** A grid tile (XpContinuation): cover, name and subtitle; a tap opens it, a long press drags it past the built-in entries. */
@Composable
fun libraryTile(
    entry: LibraryEntry,
    index: Int,
    navigator: NavController,
    haptics: HapticFeedback,
    orderKey: State<*>,
    fixedCount: State<*>,
    gridState: LazyGridState,
    draggedKey: MutableState<String?>,
    dragOffset: MutableState<Offset>,
    order: MutableState<*>,
) {
    val key = LibrarySortOrder.getFolderKey(entry)
    val dragged = draggedKey.value == key
    // A tile's index against the built-in count decides whether it may be dragged, the same rule
    // the row applies to its handle.
    val movable = index >= (fixedCount.value as Int)
    Column(
        Modifier
            .zIndex(if (dragged) 1f else 0f)
            .graphicsLayer {
                // Grid tiles move on both axes, since a drop place can lie in another column.
                translationX = if (dragged) dragOffset.value.x else 0f
                translationY = if (dragged) dragOffset.value.y else 0f
            }
            .pointerInput(key, movable) {
                // Returning here leaves built-in tiles with no drag handler, so only their click
                // remains.
                if (!movable) return@pointerInput
                val end = { SpotifyUiUtils.saveVisibleOrder(orderKey as MutableState<*>, draggedKey, order, fixedCount as MutableState<*>, dragOffset) }
                // A long press has to come before the drag, so a plain tap still reaches the
                // clickable below and opens the entry.
                detectDragGesturesAfterLongPress(
                    onDragStart = {
                        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                        draggedKey.value = key
                    },
                    onDragEnd = end,
                    onDragCancel = end,
                ) { change, amount ->
                    change.consume()
                    // Offset addition accumulates both axes of the move for moveDraggedEntry.
                    dragOffset.value += amount
                    SpotifyUiUtils.moveDraggedEntry(gridState, draggedKey, dragOffset, order, fixedCount)
                }
            }
            .clickable {
                SpotifyUiUtils.logLibraryEntryClick(entry)
                SpotifyUiUtils.navigateToLibraryEntry(navigator, entry)
            },
    ) {
        // The cover takes the tile's full width at a 1:1 ratio, so the tile width set by the grid
        // sizes the square.
        SpotifyUiUtils.drawEntryCover(entry, Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(4.dp)), currentComposer, 0)
        Text(entry.name, Modifier.padding(top = 6.dp), color = white, fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        if (entry.subtitle.isNotBlank()) Text(entry.subtitle, color = secondary, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** The followed artists' section title. */
@Composable
fun artistsHeader() {
    Text(
        stringResource(R.string.library_chip_artists), Modifier.padding(16.dp, 12.dp),
        color = white, fontSize = 16.sp, fontWeight = FontWeight.Bold,
    )
}

/** A followed artist: round picture and name; a tap opens the artist. */
@Composable
fun artistRow(artist: ArtistsModel, navigator: NavController, grid: Boolean) {
    // One clickable modifier serves both layouts. It navigates to the route that
    // SpotifyUiUtils.artistUri builds from the name and id.
    val open = Modifier.clickable { navigator.navigate(SpotifyUiUtils.artistUri(artist.name, artist.id)) }
    if (grid) {
        Column(open, horizontalAlignment = Alignment.CenterHorizontally) {
            // RoundedCornerShape(50) rounds every corner at 50 percent, which turns the square
            // picture into a circle.
            asyncImage(artist.coverUri, null, Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(50)))
            Text(artist.name, Modifier.padding(top = 6.dp), color = white, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    } else {
        Row(open.fillMaxWidth().padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
            SpotifyUiUtils.drawCoverImage(artist.coverUri, 56f, currentComposer, 0)
            Column(Modifier.padding(start = 12.dp)) {
                Text(artist.name, color = white, fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(stringResource(R.string.library_artist), color = secondary, fontSize = 13.sp)
            }
        }
    }
}

/** A text row with an optional add button: the list's header, the grid's note. */
@Composable
fun libraryNote(text: String, onClick: (() -> Unit)?) {
    SpotifyUiUtils.drawSubtitleRow(text, onClick, currentComposer, 0)
}

/**
 * drawLibraryColumn's list: the optional header, the entries in their shown order, then the
 * followed artists under their title.
 */
class LibraryColumnContent(
    private val pendingAdds: List<*>,
    private val header: String?,
    private val order: MutableState<List<LibraryEntry>>,
    private val orderKey: String?,
    private val fixedCount: Int,
    private val navigator: NavController,
    private val haptics: HapticFeedback,
    private val orderKeyState: State<*>,
    private val fixedCountState: State<*>,
    private val listState: LazyListState,
    private val draggedKey: MutableState<String?>,
    private val dragOffset: MutableState<Float>,
    private val options: MutableState<LibraryEntry?>,
    private val onAdd: (() -> Unit)?,
) : (LazyListScope) -> Unit {
    /**
     * Runs inside LazyColumn's content block, so the items are declared in this order: header,
     * entries, then artist section.
     */
    override fun invoke(scope: LazyListScope) {
        if (header != null) scope.item("library:header") { libraryNote(header, onAdd) }
        // order.value is read once, and the item lambdas index into this list, so every item of
        // one pass works from the same order.
        val entries = order.value
        // Keying each item by its folder key keeps row state with the entry as rows are reordered.
        // It also lets ListScrollAction find the dragged row among the visible items.
        scope.items(entries.size, { LibrarySortOrder.getFolderKey(entries[it]) }) { index ->
            libraryRow(entries[index], index, navigator, haptics, orderKeyState, fixedCountState, listState, draggedKey, dragOffset, order, options)
        }
        // Only ArtistsModel elements of pendingAdds are drawn. With none, neither the title nor
        // the artist section is added.
        val artists = pendingAdds.filterIsInstance<ArtistsModel>()
        if (artists.isNotEmpty()) {
            scope.item("library:artists") { artistsHeader() }
            // The "artist:" prefix keeps artist keys apart from the entry keys in the same list.
            scope.items(artists.size, { "artist:" + artists[it].id }) { artistRow(artists[it], navigator, false) }
        }
    }
}

/**
 * While an entry is dragged (keyed on the dragged key): scrolls the list when the entry is held
 * within 56 dp of its top or bottom edge, keeping the entry under the finger and moving it
 * (moveDraggedItem) as the list passes under it.
 */
class ListScrollAction(
    private val density: Density,
    private val listState: LazyListState,
    private val draggedKey: MutableState<String?>,
    private val dragOffset: MutableState<Float>,
    private val order: MutableState<*>,
    private val fixedCount: State<*>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 56 dp is converted to pixels once per drag with the screen density. For example, at
        // density 2.75 that is 154 px.
        val edge = with(density) { 56.dp.toPx() }
        while (draggedKey.value != null) {
            // Waiting for a frame first gives at most one scroll step per frame, and it also paces
            // the frames where `continue` skips the rest.
            withFrameNanos { }
            val info = listState.layoutInfo
            // If the held row has scrolled out of the visible items, this frame does nothing and
            // the loop waits for the next.
            val item = info.visibleItemsInfo.firstOrNull { it.key == draggedKey.value } ?: continue
            // The held row's drawn top is its laid-out offset plus the finger's offset.
            val step = edgeScrollStep(item.offset + dragOffset.value, item.size, info.viewportStartOffset, info.viewportEndOffset, edge)
            if (step == 0f) continue
            // scrollBy returns the distance actually scrolled, which is 0 at either end of the
            // list, and only that amount is carried into dragOffset.
            val moved = listState.scrollBy(step)
            // Scrolling moves the row's laid-out offset by the scrolled amount in the opposite
            // direction. Adding that amount to dragOffset keeps the drawn row under the finger.
            dragOffset.value += moved
            SpotifyUiUtils.moveDraggedItem(listState, draggedKey, dragOffset, order, fixedCount)
        }
    }
}

/** The scroll step of a drag auto-scroll: toward the edge the held item (top, size) is within [edge] of, else 0. */
private fun edgeScrollStep(top: Float, size: Int, viewportStart: Int, viewportEnd: Int, edge: Float): Float = when {
    // The top edge is tested first and the step is a sixth of the edge zone. For example, with
    // edge 154, viewport 0 to 800 and a top of 100, 100 < 154 gives -25.67 px per frame.
    top < viewportStart + edge -> -edge / 6
    // With the same numbers, a top of 500 and a size of 200 give a bottom of 700, which is more
    // than 800 - 154 = 646, so the step is +25.67.
    top + size > viewportEnd - edge -> edge / 6
    else -> 0f
}

/** The grid's counterpart of ListScrollAction, along the grid's vertical axis. */
class LibraryScrollAction(
    private val density: Density,
    private val gridState: LazyGridState,
    private val draggedKey: MutableState<String?>,
    private val dragOffset: MutableState<Offset>,
    private val order: MutableState<*>,
    private val fixedCount: State<*>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val edge = with(density) { 56.dp.toPx() }
        while (draggedKey.value != null) {
            withFrameNanos { }
            val info = gridState.layoutInfo
            val item = info.visibleItemsInfo.firstOrNull { it.key == draggedKey.value } ?: continue
            // Only the vertical components go into edgeScrollStep, because the grid scrolls
            // vertically only.
            val step = edgeScrollStep(item.offset.y + dragOffset.value.y, item.size.height, info.viewportStartOffset, info.viewportEndOffset, edge)
            if (step == 0f) continue
            val moved = gridState.scrollBy(step)
            // The scrolled amount is added to the vertical part of the offset only, so the tile
            // keeps its horizontal drag position.
            dragOffset.value += Offset(0f, moved)
            SpotifyUiUtils.moveDraggedEntry(gridState, draggedKey, dragOffset, order, fixedCount)
        }
    }
}

/** A grid item spanning the whole row: the artists' title and the note. */
@JvmField
val fullSpan: LazyGridItemSpanScope.() -> GridItemSpan = { GridItemSpan(maxLineSpan) }

/** The grid's artists title. */
@JvmField
val artistsHeaderItem: @Composable LazyGridItemScope.() -> Unit = { artistsHeader() }

