/*
 * Builds the Compose shell of a music app. MusicShell holds the selected tab, a back stack of
 * detail pages and the tab to return to from now playing, and draws either the top page of the
 * stack or the tab's screen inside ShellLayout. Screens never change navigation state directly;
 * they get callbacks: openDestination pushes a page, and showNowPlaying clears the stack and
 * switches to the now playing tab. The home, library, search and entry screens load their data in
 * a LaunchedEffect and show a loading view until it arrives; after a failure with nothing loaded
 * they show a retry view, which reruns the effect. Free functions map home items to destinations,
 * start a song with its queue and format durations, and a bottom-bar scaffold and plain section
 * list serve a phone layout.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.revera.R
import com.music.spotui.data.entity.ContextPageModel
import com.music.spotui.data.entity.HomeFeedModel
import com.music.spotui.data.entity.HomeItem
import com.music.spotui.data.entity.HomeSection
import com.music.spotui.data.entity.LibraryEntry
import com.music.spotui.data.entity.SearchResults
import com.music.spotui.data.entity.SongsModel
import com.music.spotui.data.entity.withoutDj

@Composable
fun MusicShell() {
    // The selected tab is remembered, so it is kept across recompositions; it decides what is
    // drawn only while the back stack is empty.
    val currentTab = remember { mutableStateOf(ShellTab.Home) }
    // Tab to return to when leaving the now playing screen
    val previousTab = remember { mutableStateOf(ShellTab.Home) }
    // Detail pages opened on top of the current tab
    val backStack = remember { mutableStateListOf<Destination>() }
    // The content block draws only the last page, so pages nest with each push: an artist page
    // opened from another artist page sits above it, and back returns to the first one.
    val openDestination: (Destination) -> Unit = remember { { destination -> backStack.add(destination) } }
    val showNowPlaying: () -> Unit = remember {
        {
            // The stack is cleared first because any page on it would be drawn instead of the now
            // playing screen.
            backStack.clear()
            // Recording the tab only when coming from another tab keeps previousTab from ever
            // becoming NowPlaying, so a second call still leaves back with a real tab to return
            // to.
            if (currentTab.value != ShellTab.NowPlaying) {
                previousTab.value = currentTab.value
            }
            currentTab.value = ShellTab.NowPlaying
        }
    }
    // The three conditions exclude each other, so at most one handler is enabled at a time, and a
    // non-empty stack always takes back first. On Home or Extensions with an empty stack none is
    // enabled, and back goes to whatever handles it outside this composable.
    BackHandler(enabled = backStack.isNotEmpty()) {
        // Pops only the top page; the page below it, or the tab's screen once the stack is empty,
        // shows next.
        backStack.removeAt(backStack.lastIndex)
    }
    BackHandler(enabled = backStack.isEmpty() && currentTab.value == ShellTab.NowPlaying) {
        // Leaving now playing returns to the tab it was opened from, e.g. Search, rather than
        // always Home.
        currentTab.value = previousTab.value
    }
    BackHandler(
        enabled = backStack.isEmpty() &&
            (currentTab.value == ShellTab.Library || currentTab.value == ShellTab.Search)
    ) {
        // Library and Search step back to Home before back can leave the shell.
        currentTab.value = ShellTab.Home
    }
    ShellLayout(
        current = currentTab.value,
        onSelect = remember<(ShellTab) -> Unit> {
            { tab ->
                backStack.clear()
                // Same rule as showNowPlaying. Any tab tap also clears the stack, so detail pages
                // never survive a tab switch, even a tap on the tab already selected.
                if (tab == ShellTab.NowPlaying && currentTab.value != ShellTab.NowPlaying) {
                    previousTab.value = currentTab.value
                }
                currentTab.value = tab
            }
        },
    ) {
        // A page on the stack overrides the selected tab; the tab's screen shows only when the
        // stack is empty.
        val top = backStack.lastOrNull()
        when {
            top is EntryDestination -> LibraryEntryScreen(top.entry, showNowPlaying)
            // Unlike the entry and show pages, the artist page gets openDestination, so it can
            // push further pages on top of itself.
            top is ArtistDestination -> ArtistScreen(top.id, top.name, openDestination, showNowPlaying)
            top is ShowDestination -> ShowScreen(top.id, top.name, showNowPlaying)
            else -> when (currentTab.value) {
                ShellTab.Home -> HomeFeed(openDestination)
                ShellTab.Library -> LibraryScreen(openDestination)
                ShellTab.Search -> SearchScreen(openDestination, showNowPlaying)
                ShellTab.Extensions -> ExtensionsScreen()
                ShellTab.NowPlaying -> NowPlayingScreen()
            }
        }
        // "Listen on" opens the device picker over the shell.
        DevicePicker.Sheet()
    }
}

@Composable
fun ShellLayout(current: ShellTab, onSelect: (ShellTab) -> Unit, content: @Composable () -> Unit) {
    // Titles are read from string resources on every composition and handed to the bar.
    val titles = mapOf(
        ShellTab.Home to stringResource(R.string.navigationbar_musicappitems_home_title),
        ShellTab.Library to stringResource(R.string.aa_library),
        ShellTab.Search to stringResource(R.string.navigationbar_musicappitems_search_title),
        ShellTab.Extensions to stringResource(R.string.extensions_title),
        ShellTab.NowPlaying to stringResource(R.string.immersive_shell_now_playing),
    )
    // In a Box the later child draws on top, so the navigation bar is laid over the content.
    Box(modifier = Modifier.fillMaxSize().background(ShellBackground)) {
        // Other tabs start their content below the bar's height so it does not cover them; now
        // playing gets no padding, fills the screen and lies under the bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = if (current == ShellTab.NowPlaying) 0.dp else NavigationBarHeight)
        ) {
            content()
        }
        ShellNavigationBar(current, titles, onSelect, Modifier.align(Alignment.TopCenter))
    }
}

@Composable
fun LibraryGrid(entries: List<LibraryEntry>, modifier: Modifier = Modifier, onOpen: (LibraryEntry) -> Unit) {
    val focusRequester = remember { FocusRequester() }
    // Adaptive columns fit as many cells of at least 180dp as the width allows: 864dp left after
    // the 48dp side padding gives at most four columns, since five would need 900dp before
    // spacing.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(180.dp),
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 48.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(GridRowSpacing),
        horizontalArrangement = Arrangement.spacedBy(GridColumnSpacing),
    ) {
        // Only the first card carries the focus requester, so focus starts at the top-left of the
        // grid.
        itemsIndexed(entries) { index, entry ->
            LibraryEntryCard(
                entry = entry,
                modifier = if (index == 0) Modifier.focusRequester(focusRequester) else Modifier,
                onClick = { onOpen(entry) },
            )
        }
    }
    // Keyed on the list, so each newly loaded list moves focus back to the first card; with an
    // empty list no card carries the requester, so the request is skipped.
    LaunchedEffect(entries) {
        if (entries.isNotEmpty()) {
            focusRequester.requestFocus()
        }
    }
}

@Composable
fun HomeFeed(onOpen: (Destination) -> Unit) {
    // The view model is scoped to the nearest ViewModelStoreOwner, so its state outlives this
    // composable's recompositions.
    val viewModel: HomeViewModel = viewModel()
    val state = viewModel.state.collectAsState()
    // model is non-null only for a loaded page, so a loading state shows the spinner and any other
    // state without a model shows the retry button.
    val model = (state.value as? PageLoaded)?.data as HomeFeedModel?
    if (model == null && state.value is LoadingState) {
        LoadingView(fullScreen = true)
    } else if (model == null) {
        RetryView(onRetry = { viewModel.reload() })
    } else {
        HomeFeedContent(model.greeting, model.sections, onOpen)
    }
}

@Composable
fun HomeFeedContent(greeting: String, sections: List<HomeSection>, onOpen: (Destination) -> Unit) {
    val likedSongsTitle = stringResource(R.string.collection_liked_songs_title)
    val homeTitle = stringResource(R.string.navigationbar_musicappitems_home_title)
    val typeLabels = ItemTypeLabels(
        stringResource(R.string.album),
        stringResource(R.string.assisted_curation_search_playlist),
        stringResource(R.string.artist_subtitle),
        stringResource(R.string.album_type_podcast),
    )
    // Only items that can be opened are shown; sections left empty are dropped
    val visibleSections = remember(sections, likedSongsTitle) {
        // Each item is kept only if destinationOf maps it, so an item with a blank id or an
        // episode drops out, and a section whose items all drop is removed.
        sections.withoutDj()
            .map { section ->
                section.copy(items = section.items.filter { destinationOf(it, likedSongsTitle) != null })
            }
            .filter { it.items.isNotEmpty() }
    }
    val heroItems = remember(visibleSections) {
        // The hero shows up to the first five items of the first visible section, and an empty
        // list when no section is left.
        visibleSections.firstOrNull()?.items?.take(5) ?: emptyList()
    }
    val focusRequester = remember { FocusRequester() }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(top = 16.dp, bottom = 60.dp),
        verticalArrangement = Arrangement.spacedBy(40.dp - 12.dp),
    ) {
        item {
            // The hero is the list's first item, above every section row.
            HomeHero(heroItems, greeting, homeTitle, typeLabels, likedSongsTitle, focusRequester, onOpen)
        }
        items(visibleSections) { section ->
            HomeSectionRow(section, typeLabels, likedSongsTitle, onOpen)
        }
    }
    // Keyed on the Boolean rather than the list, focus moves to the hero once, when content first
    // becomes non-empty, not each time the sections change.
    LaunchedEffect(visibleSections.isNotEmpty()) {
        if (visibleSections.isNotEmpty()) {
            focusRequester.requestFocus()
        }
    }
}

@Composable
fun LibraryScreen(onOpen: (Destination) -> Unit) {
    val context = LocalContext.current
    // Holds the entry last opened from the grid; while it is set, back clears it here.
    val selectedEntry = remember { mutableStateOf<LibraryEntry?>(null) }
    val entries = remember { mutableStateOf<List<LibraryEntry>?>(null) }
    val failed = remember { mutableStateOf(false) }
    // Bumped to load the library again after a failure
    val retryKey = remember { mutableIntStateOf(0) }
    BackHandler(enabled = selectedEntry.value != null) {
        selectedEntry.value = null
    }
    // Also keyed on selectedEntry, so opening an entry starts a fresh library load, and on the
    // account, so another account's sign-in loads its library. A failed
    // reload keeps showing the last loaded grid; the retry view appears only when nothing has ever
    // loaded.
    LaunchedEffect(selectedEntry.value, retryKey.intValue, SessionManager.accountVersion.collectAsState().value) {
        // Reset before each attempt so a retry that succeeds hides the retry view.
        failed.value = false
        try {
            entries.value = loadLibrary(context)
        } catch (e: Exception) {
            // Rethrowing cancellation lets the effect stop when a key changes or it leaves
            // composition, instead of counting as a failed load.
            if (e is kotlinx.coroutines.CancellationException) throw e
            failed.value = true
        }
    }
    val loaded = entries.value
    // Three states: failure with nothing ever loaded shows retry, no list yet shows loading, and
    // any list, even a stale one, shows the grid.
    if (failed.value && loaded == null) {
        RetryView(onRetry = { retryKey.intValue++ })
    } else if (loaded == null) {
        LoadingView()
    } else {
        // Opening a card both records it and pushes its page onto the shell's back stack.
        LibraryGrid(
            entries = loaded,
            onOpen = { entry ->
                selectedEntry.value = entry
                onOpen(EntryDestination(entry))
            },
        )
    }
}

@Composable
fun ShellButton(
    icon: ImageVector,
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Set by onFocusChanged below; drives the scale, fill and content color.
    val focused = remember { mutableStateOf(false) }
    // Runs from 0 to 1 over 150ms as focus arrives, and back as it leaves.
    val focus = animateFloatAsState(if (focused.value) 1f else 0f, tween(150), label = "buttonFocus")
    val fill = animateColorAsState(
        if (focused.value) FocusedFillColor else if (selected) AccentColor else Color(0x29FFFFFF),
        tween(150),
        label = "buttonFill",
    )
    val contentColor = if (focused.value) FocusedContentColor else Color.White
    Row(
        modifier = modifier
            .graphicsLayer {
                // Scales up to 1.05 when focused; a graphics layer scales only the drawing, so the
                // button's layout size and its neighbours stay put.
                val scale = 1f + 0.05f * focus.value
                scaleX = scale
                scaleY = scale
            }
            .clip(RoundedCornerShape(50))
            .background(fill.value)
            .onFocusChanged { focused.value = it.isFocused }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .padding(start = 16.dp, top = 10.dp, end = 20.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = contentColor)
        Spacer(Modifier.width(6.dp))
        Text(text, color = contentColor, fontWeight = FontWeight.SemiBold, style = ButtonLabelStyle)
    }
}

@Composable
fun RetryView(onRetry: () -> Unit) {
    val focusRequester = remember { FocusRequester() }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        ShellButton(
            icon = Icons.Filled.Refresh,
            text = stringResource(R.string.retry_button),
            selected = false,
            modifier = Modifier.focusRequester(focusRequester),
            onClick = onRetry,
        )
    }
    LaunchedEffect(Unit) {
        // Focus lands on the button once, on first composition, so it can be pressed at once with
        // a D-pad.
        focusRequester.requestFocus()
    }
}

@Composable
fun SearchScreen(onOpen: (Destination) -> Unit, onPlaying: () -> Unit) {
    val context = LocalContext.current
    val query = remember { mutableStateOf("") }
    // Only an IME search submission changes this, so typing alone never starts a search.
    val submittedQuery = remember { mutableStateOf("") }
    // Counts submissions, so searching the same words again still changes a key and reruns the
    // effect.
    val submissions = remember { mutableIntStateOf(0) }
    val results = remember { mutableStateOf<SearchResults?>(null) }
    val failed = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(submittedQuery.value, submissions.intValue) {
        // A blank submission does nothing and leaves the last results on screen.
        if (submittedQuery.value.isBlank()) return@LaunchedEffect
        failed.value = false
        try {
            // A new submission cancels this run and starts another, so only the newest search
            // writes its results.
            results.value = searchCatalog(submittedQuery.value)
        } catch (e: Exception) {
            // A search left for newer words has not failed: its end must not hide theirs.
            if (e is kotlinx.coroutines.CancellationException) throw e
            failed.value = true
        }
    }
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    Column(modifier = Modifier.fillMaxSize().padding(top = 16.dp)) {
        TextField(
            value = query.value,
            onValueChange = { query.value = it },
            modifier = Modifier
                .padding(horizontal = 48.dp)
                .width(560.dp)
                .focusRequester(focusRequester),
            placeholder = { Text(stringResource(R.string.navigationbar_musicappitems_search_title)) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { submittedQuery.value = query.value; submissions.intValue++ }),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = TextFieldDefaults.colors(
                focusedTextColor = Color.White,
                unfocusedTextColor = Color.White,
                focusedContainerColor = Color(0xFF2C2C2E),
                unfocusedContainerColor = Color(0xFF1C1C1E),
                cursorColor = AccentColor,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
        )
        Spacer(Modifier.height(20.dp))
        val found = results.value
        when {
            failed.value -> Text(
                stringResource(R.string.search_failed),
                modifier = Modifier.padding(start = 48.dp),
                color = SecondaryTextColor,
                fontSize = 16.sp,
            )
            // Before any search has returned, nothing is shown below the field.
            found == null -> Unit
            // Results count as empty only when every list is empty and shows are either empty or
            // hidden, e.g. a search that matches only podcasts while podcasts are hidden shows the
            // no-result text.
            found.songs.isEmpty() && found.albums.isEmpty() && found.artists.isEmpty() &&
                found.playlists.isEmpty() && (podcastsHidden() || found.shows.isEmpty()) -> Text(
                context.getString(R.string.assisted_curation_search_empty_view_no_result_title, submittedQuery.value),
                modifier = Modifier.padding(start = 48.dp),
                color = SecondaryTextColor,
                fontSize = 16.sp,
            )
            else -> SearchResultsList(found, onOpen, onSongClick = { song ->
                playSong(song, submittedQuery.value, found.songs)
                onPlaying()
            })
        }
    }
}

@Composable
fun SearchResultsList(results: SearchResults, onOpen: (Destination) -> Unit, onSongClick: (SongsModel) -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 60.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        // Search songs pass no index, so each row shows its cover instead of a number.
        items(results.songs) { song ->
            SongRow(song, null) { onSongClick(song) }
        }
        item {
            // All non-song results come as one item after the songs.
            SearchCollections(results, onOpen)
        }
    }
}

@Composable
fun SongRow(song: SongsModel, index: Int?, onClick: () -> Unit) {
    val focused = remember { mutableStateOf(false) }
    val focus = animateFloatAsState(if (focused.value) 1f else 0f, tween(150), label = "rowFocus")
    val titleColor = if (focused.value) FocusedContentColor else Color.White
    val subtitleColor = if (focused.value) FocusedContentColor.copy(alpha = 0.7f) else SecondaryTextColor
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .graphicsLayer {
                val scale = 1f + 0.02f * focus.value
                scaleX = scale
                scaleY = scale
            }
            .clip(RoundedCornerShape(8.dp))
            .background(FocusedFillColor.copy(alpha = focus.value))
            .onFocusChanged { focused.value = it.isFocused }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .padding(horizontal = 14.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A numbered row shows its index, or a play icon in the same 36dp slot while focused, so
        // the text after it does not shift.
        if (index != null) {
            Box(modifier = Modifier.width(36.dp)) {
                if (focused.value) {
                    Icon(Icons.Filled.PlayArrow, contentDescription = null, modifier = Modifier.size(20.dp), tint = titleColor)
                } else {
                    Text(index.toString(), color = SecondaryTextColor, style = RowIndexStyle)
                }
            }
        } else {
            CoverImage(song.coverUri, Modifier.size(44.dp), RoundedCornerShape(6.dp), song.title)
        }
        // Start padding is added only after a cover; the index slot already has its fixed width.
        Column(modifier = Modifier.weight(1f).padding(start = if (index == null) 14.dp else 0.dp)) {
            Text(
                song.title,
                color = titleColor,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = RowTitleStyle,
            )
            Text(
                song.singer,
                color = subtitleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = RowSubtitleStyle,
            )
        }
        // Durations of zero or less are not shown at all.
        if (song.durationMs > 0) {
            Text(
                formatDuration(song.durationMs),
                modifier = Modifier.padding(start = 16.dp),
                color = subtitleColor,
                style = RowSubtitleStyle,
            )
        }
    }
}

@Composable
fun LibraryEntryScreen(entry: LibraryEntry, onPlay: () -> Unit) {
    val playerViewModel: PlayerViewModel = viewModel()
    // Keyed on the entry, so opening another entry starts from loading instead of showing the
    // previous page.
    val page = remember(entry) { mutableStateOf<ContextPageModel?>(null) }
    val failed = remember(entry) { mutableStateOf(false) }
    // Bumped to load the page again after a failure
    val retryKey = remember { mutableIntStateOf(0) }
    // Reruns when the entry changes or the retry key is bumped.
    LaunchedEffect(entry, retryKey.intValue) {
        failed.value = false
        try {
            page.value = loadContextPage(entry)
        } catch (e: Exception) {
            failed.value = true
        }
    }
    val loaded = page.value
    if (failed.value && loaded == null) {
        RetryView(onRetry = { retryKey.intValue++ })
    } else if (loaded == null) {
        LoadingView(rows = 2)
    } else {
        EntryDetail(
            entry = entry,
            page = loaded,
            onPlayAll = {
                playerViewModel.play(loaded, shuffle = false)
                onPlay()
            },
            onShuffle = {
                playerViewModel.play(loaded, shuffle = true)
                onPlay()
            },
            onSongClick = { song ->
                playSong(song, loaded.name, loaded.tracks)
                onPlay()
            },
        )
    }
}

@Composable
fun EntryDetail(
    entry: LibraryEntry,
    page: ContextPageModel,
    onPlayAll: () -> Unit,
    onShuffle: () -> Unit,
    onSongClick: (SongsModel) -> Unit
) {
    // The page's own cover and name win; the library entry fills in blanks
    val coverUri = page.coverUri.ifBlank { entry.coverUri }
    val title = page.name.ifBlank { entry.name }
    DetailScaffold(coverUri, title, Modifier.fillMaxSize()) {
        // Tracks are numbered from 1, so the first row shows 1, not 0.
        DetailHeader(coverUri, title, entry, onPlayAll, onShuffle)
        page.tracks.forEachIndexed { index, song ->
            SongRow(song, index + 1) { onSongClick(song) }
        }
    }
}

fun formatDuration(ms: Long): String {
    // Integer division drops milliseconds: 185999 ms gives 185 s, shown as 3:05.
    var seconds = ms / 1000L
    // Negative input shows as 0:00.
    if (seconds < 0L) {
        seconds = 0L
    }
    // Minutes do not roll into hours: 3725000 ms shows as 62:05.
    return String.format("%d:%02d", seconds / 60L, seconds % 60L)
}

/**
 * A null result means the item cannot be opened; HomeFeedContent uses that to hide it.
 */
fun destinationOf(item: HomeItem, likedSongsTitle: String): Destination? {
    when (item) {
        is HomeItem.Album -> {
            if (item.id.isNotBlank()) {
                // The album's artists fall back to its subtitle when blank, as in subtitleOf, and
                // its uri is the album prefix plus the id.
                val entry = LibraryEntry(
                    item.id,
                    item.name,
                    item.artists.ifBlank { item.subtitle },
                    item.imageUrl,
                    false,
                    uri = "spotify:album:" + item.id,
                )
                return EntryDestination(entry)
            }
        }
        is HomeItem.Playlist -> {
            // The liked-songs id is checked before the blank-id test and maps to a fixed
            // collection entry with the localized title and an empty subtitle.
            if (item.id == "liked-songs") {
                return EntryDestination(
                    LibraryEntry("collection", likedSongsTitle, "", item.imageUrl, true, uri = "spotify:collection:tracks")
                )
            }
            if (item.id.isNotBlank()) {
                return EntryDestination(
                    LibraryEntry(
                        item.id,
                        item.name,
                        item.subtitle,
                        item.imageUrl,
                        true,
                        uri = "spotify:playlist:" + item.id,
                    )
                )
            }
        }
        is HomeItem.Artist -> {
            if (item.id.isNotBlank()) {
                return ArtistDestination(item.id, item.name)
            }
        }
        is HomeItem.Show -> {
            // A show opens only with an id, when it is not an episode and podcasts are not hidden;
            // every other case falls through to null.
            if (item.id.isNotBlank() && !item.isEpisode && !podcastsHidden()) {
                return ShowDestination(item.id, item.name)
            }
        }
    }
    return null
}

fun playSong(song: SongsModel, contextName: String, queue: List<SongsModel>) {
    // Playback starts before the now playing session is updated.
    PlaybackController.play(song.url, contextName = contextName, queue = queue)
    // indexOf matches by equality and returns the first match; a song missing from the queue gives
    // -1, which the update below turns into 0.
    val indexInQueue = queue.indexOf(song)
    nowPlayingSession().update(
        song.coverUri,
        song.title,
        song.singer,
        true,
        song.id,
        if (indexInQueue < 0) 0 else indexInQueue,
        song.album,
    )
}

/**
 * Albums fall back from artists to subtitle as destinationOf does; artists have no subtitle.
 */
fun subtitleOf(item: HomeItem): String = when (item) {
    is HomeItem.Album -> item.artists.ifBlank { item.subtitle }
    is HomeItem.Playlist -> item.subtitle
    is HomeItem.Show -> item.subtitle
    is HomeItem.Artist -> ""
}

/** Where the phone shell is: the route of the selected tab. */
data class NavigationState(val route: String?)

/**
 * The phone shell: the content above the tab bar (home, search, library). A tab's tap gives its
 * route to onNavigate; the tab of navigationState.route is selected.
 */
@Composable
fun NavigationScaffold(navigationState: NavigationState, onNavigate: (String) -> Unit, content: @Composable () -> Unit) {
    /**
     * Each tab is a route, icon and title; the route is what onNavigate receives.
     */
    val tabs = listOf(
        Triple("home", Icons.Filled.Home, stringResource(R.string.navigationbar_musicappitems_home_title)),
        Triple("search", Icons.Filled.Search, stringResource(R.string.navigationbar_musicappitems_search_title)),
        Triple("library", Icons.AutoMirrored.Filled.List, stringResource(R.string.navigationbar_musicappitems_yourlibrary_title)),
    )
    Column(modifier = Modifier.fillMaxSize().background(ShellBackground)) {
        // The weight gives the content all the height the bar leaves.
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            content()
        }
        NavigationBar(containerColor = ShellBackground) {
            tabs.forEach { (route, icon, title) ->
                NavigationBarItem(
                    selected = navigationState.route == route,
                    onClick = { onNavigate(route) },
                    icon = { Icon(icon, contentDescription = null) },
                    label = { Text(title) },
                )
            }
        }
    }
}

/** The home sections, one row of cards each (the TV shell's rows); a card's tap gives its page. */
@Composable
fun HomeSectionList(sections: List<HomeSection>, modifier: Modifier, onSelect: (Destination) -> Unit) {
    val likedSongsTitle = stringResource(R.string.collection_liked_songs_title)
    val typeLabels = ItemTypeLabels(
        stringResource(R.string.album),
        stringResource(R.string.assisted_curation_search_playlist),
        stringResource(R.string.artist_subtitle),
        stringResource(R.string.album_type_podcast),
    )
    // Unlike HomeFeedContent, sections are shown as given: no filtering, no hero and no initial
    // focus.
    LazyColumn(modifier = modifier, contentPadding = PaddingValues(vertical = 16.dp)) {
        items(sections) { section ->
            HomeSectionRow(section, typeLabels, likedSongsTitle, onSelect)
        }
    }
}
