package unnamed

import android.content.Context
import androidx.compose.foundation.focusable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import com.music.spotui.data.entity.ArtistOverviewModel
import com.music.spotui.data.entity.SongsModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.revera.R
import com.music.spotui.data.entity.ContextPageModel
import com.music.spotui.data.entity.HomeItem
import com.music.spotui.data.entity.HomeSection
import com.music.spotui.data.entity.LibraryEntry
import com.music.spotui.data.entity.SearchResults
import kotlinx.coroutines.flow.MutableStateFlow

// The TV shell's parts that MusicShell (HomeScreen.kt) names: its tabs and destinations, its
// colours and sizes, and the composables over the TV building blocks of TvUiComponents.

typealias ShellTab = TabKind

/** A detail page opened on top of a shell tab. */
sealed interface Destination

/** An album, playlist or the liked songs, as a library entry. */
data class EntryDestination(val entry: LibraryEntry) : Destination

data class ArtistDestination(val id: String, val name: String) : Destination

data class ShowDestination(val id: String, val name: String) : Destination

val ShellBackground = Color(TvUiComponents.colorBlack.toULong())
val AccentColor = Color(TvUiComponents.colorAccent.toULong())
val SecondaryTextColor = Color(TvUiComponents.colorMuted.toULong())
val FocusedFillColor = Color(Palette.focusColor.toULong())
val FocusedContentColor = Color(Palette.focusContentColor.toULong())

/** The tab bar: 14 above and below, the pill's 5, the tab's 8 and a 15 sp label line. */
val NavigationBarHeight = 76.dp
val GridRowSpacing = 28.dp
val GridColumnSpacing = 20.dp

val ButtonLabelStyle: TextStyle get() = Typography.labelLarge
val RowIndexStyle: TextStyle get() = Typography.labelSmall
val RowTitleStyle: TextStyle get() = Typography.labelLarge
val RowSubtitleStyle: TextStyle get() = Typography.bodyMedium

/** The words for each kind of home item, shown as the hero's label and as a card's fallback subtitle. */
data class ItemTypeLabels(val album: String, val playlist: String, val artist: String, val podcast: String) {
    fun labelOf(item: HomeItem): String = when (item) {
        is HomeItem.Album -> album
        is HomeItem.Playlist -> playlist
        is HomeItem.Artist -> artist
        is HomeItem.Show -> podcast
    }
}

private fun imageOf(item: HomeItem): String = when (item) {
    is HomeItem.Album -> item.imageUrl
    is HomeItem.Playlist -> item.imageUrl
    else -> ""
}

@Composable
fun ShellNavigationBar(current: ShellTab, titles: Map<ShellTab, String>, onSelect: (ShellTab) -> Unit, modifier: Modifier = Modifier) {
    TvUiComponents.tabBar(current, titles, onSelect, modifier, currentComposer, 0)
}

/** The pulsing placeholder; a full-screen one starts with the hero block. */
@Composable
fun LoadingView(rows: Int = 3, fullScreen: Boolean = false) {
    TvUiComponents.loadingSkeleton(rows, fullScreen, currentComposer, 0, 0)
}

@Composable
fun CoverImage(imageUrl: String, modifier: Modifier, shape: Shape, name: String) {
    TvUiComponents.artwork(imageUrl, modifier, shape, name, currentComposer, 0, 0)
}

/**
 * The greeting (or the home title when there is none) above the hero carousel; the carousel gets
 * the focus requester and opens the item on screen.
 */
@Composable
fun HomeHero(
    items: List<HomeItem>,
    greeting: String,
    homeTitle: String,
    typeLabels: ItemTypeLabels,
    likedSongsTitle: String,
    focusRequester: FocusRequester,
    onOpen: (Destination) -> Unit,
) {
    val heroItems = ArrayList(items.map { HeroItem(it.nameOf(), typeLabels.labelOf(it), subtitleOf(it), imageOf(it)) })
    Column {
        Text(
            greeting.ifBlank { homeTitle },
            modifier = Modifier.padding(start = 48.dp, bottom = 16.dp),
            color = Color.White,
            style = Typography.bodyLarge,
        )
        TvUiComponents.heroCarousel(
            heroItems,
            Modifier.padding(horizontal = 48.dp).focusRequester(focusRequester),
            { index: Int -> destinationOf(items[index], likedSongsTitle)?.let(onOpen); Unit },
            currentComposer,
            0,
        )
    }
}

private fun HomeItem.nameOf(): String = when (this) {
    is HomeItem.Album -> name
    is HomeItem.Playlist -> name
    is HomeItem.Artist -> name
    is HomeItem.Show -> name
}

/** One home section as a row of cards; artists get round cards. */
@Composable
fun HomeSectionRow(section: HomeSection, typeLabels: ItemTypeLabels, likedSongsTitle: String, onOpen: (Destination) -> Unit) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 48.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(GridColumnSpacing),
    ) {
        items(section.items) { item ->
            MediaCard(item.nameOf(), subtitleOf(item).ifBlank { typeLabels.labelOf(item) }, imageOf(item), item is HomeItem.Artist) {
                destinationOf(item, likedSongsTitle)?.let(onOpen)
            }
        }
    }
}

@Composable
private fun MediaCard(title: String, subtitle: String, imageUrl: String, circular: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    TvUiComponents.mediaCard(title, subtitle, imageUrl, 156f, circular, modifier, onClick, currentComposer, 0, 0)
}

@Composable
fun LibraryEntryCard(entry: LibraryEntry, modifier: Modifier = Modifier, onClick: () -> Unit) {
    TvUiComponents.mediaCard(entry.name, entry.subtitle, entry.coverUri, 180f, false, modifier, onClick, currentComposer, 0, 0)
}

/** A detail page: the cover dimmed behind a scrolling column. */
@Composable
fun DetailScaffold(coverUri: String, title: String, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Box(modifier = modifier.background(ShellBackground)) {
        if (coverUri.isNotBlank()) {
            asyncImage(coverUri, title, Modifier.fillMaxSize(), contentScale = ContentScale.Crop, alpha = 0.15f)
        }
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 48.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            content = content,
        )
    }
}

/** Cover, title and subtitle of a library entry, with play and shuffle buttons. */
@Composable
fun DetailHeader(coverUri: String, title: String, entry: LibraryEntry, onPlayAll: () -> Unit, onShuffle: () -> Unit) {
    HeaderRow(Modifier.fillMaxWidth().padding(bottom = 24.dp), Alignment.Bottom) { textsModifier ->
        // On a phone a smaller cover, so that the title, Play and Shuffle show in the first screen.
        CoverImage(coverUri, Modifier.size(if (wide) 232.dp else 160.dp), RoundedCornerShape(12.dp), title)
        Column(modifier = textsModifier) {
            Text(title, color = Color.White, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis, style = Typography.titleLarge)
            if (entry.subtitle.isNotBlank()) {
                Text(entry.subtitle, color = SecondaryTextColor, maxLines = 1, overflow = TextOverflow.Ellipsis, style = Typography.bodySmall)
            }
            Spacer(Modifier.height(16.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                ShellButton(Icons.Filled.PlayArrow, stringResource(R.string.immersive_player_play), true, onClick = onPlayAll)
                ShellButton(Icons.Filled.Refresh, stringResource(R.string.immersive_shell_shuffle), false, onClick = onShuffle)
            }
        }
    }
}

/** A screen 600 dp wide or more (a TV; the player's rule for a wide screen). */
private val wide: Boolean @Composable get() = LocalConfiguration.current.screenWidthDp >= 600

/**
 * A header's picture and texts: side by side on a screen 600 dp wide or more (a TV; the player's rule
 * for a wide screen), on a phone the texts under the picture, where they get the window's width.
 */
@Composable
private fun HeaderRow(modifier: Modifier, verticalAlignment: Alignment.Vertical, content: @Composable (textsModifier: Modifier) -> Unit) {
    if (wide) Row(modifier, verticalAlignment = verticalAlignment) { content(Modifier.padding(start = 32.dp)) }
    else Column(modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) { content(Modifier) }
}

/** The collection results of a search, one row of cards per kind. */
@Composable
fun SearchCollections(results: SearchResults, onOpen: (Destination) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(24.dp)) {
        CollectionRow(stringResource(R.string.artist_subtitle), results.artists) { artist ->
            MediaCard(artist.name, "", artist.coverUri, true) { if (artist.id.isNotBlank()) onOpen(ArtistDestination(artist.id, artist.name)) }
        }
        CollectionRow(stringResource(R.string.album), results.albums) { album ->
            MediaCard(album.name, album.artists, album.coverUri, false) {
                onOpen(EntryDestination(LibraryEntry(album.spotifyId, album.name, album.artists, album.coverUri, false, uri = "spotify:album:" + album.spotifyId)))
            }
        }
        CollectionRow(stringResource(R.string.assisted_curation_search_playlist), results.playlists) { playlist ->
            MediaCard(playlist.name, playlist.subtitle, playlist.coverUri, false) { onOpen(EntryDestination(playlist)) }
        }
        if (!podcastsHidden()) {
            CollectionRow(stringResource(R.string.album_type_podcast), results.shows) { show ->
                MediaCard(show.name, show.publisher, show.coverUri, false) { onOpen(ShowDestination(show.id, show.name)) }
            }
        }
    }
}

@Composable
private fun <T> CollectionRow(title: String, items: List<T>, card: @Composable (T) -> Unit) {
    if (items.isEmpty()) return
    Column {
        Text(title, modifier = Modifier.padding(start = 48.dp, bottom = 8.dp), color = Color.White, style = Typography.bodySmall)
        LazyRow(
            contentPadding = PaddingValues(horizontal = 48.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(GridColumnSpacing),
        ) {
            items(items) { card(it) }
        }
    }
}

/** Whether the "Hide podcasts" setting is on (settings_prefs, hide_podcasts). */
fun podcastsHidden(): Boolean =
    ServiceLocator.context().getSharedPreferences("settings_prefs", 0).getBoolean("hide_podcasts", false)

/** Plays a context page from its first track, or shuffled. */
class PlayerViewModel : ViewModel() {
    /** The now playing line (the library's mini player reads it), kept from PlaybackController. */
    @JvmField val nowPlaying = NowPlayingState()
    @JvmField val isLiked = mutableStateOf(false)
    @JvmField val isPlaying: kotlinx.coroutines.flow.StateFlow<Boolean> = PlaybackController.isPlayingFlow

    init {
        viewModelScope.launch { PlaybackController.currentItemFlow.collect { nowPlaying.update(it) } }
        viewModelScope.launch { PlaybackController.queueStateFlow.collect { nowPlaying.queueVersion.intValue++ } }
    }

    fun play(page: ContextPageModel, shuffle: Boolean) {
        val queue = if (shuffle) page.tracks.shuffled() else page.tracks
        // A hidden song is not the one asked for: the list starts at its first song not hidden.
        val first = queue.firstOrNull { !HiddenSongs.isHidden(it.spotifyTrackId) } ?: return
        // The queue is the page's, as a tapped row's is (the player's title opens the page).
        PlaybackController.setContextMeta(page.uri, page.name)
        playSong(first, page.name, queue)
    }
}

/** The song the TV shell last started, as its now playing screen shows it. */
class NowPlayingSession {
    data class Song(
        val coverUri: String,
        val title: String,
        val singer: String,
        val playing: Boolean,
        val id: Int,
        val indexInQueue: Int,
        val album: String,
    )

    val song = MutableStateFlow<Song?>(null)

    fun update(coverUri: String, title: String, singer: String, playing: Boolean, id: Int, indexInQueue: Int, album: String) {
        song.value = Song(coverUri, title, singer, playing, id, indexInQueue, album)
    }

    companion object {
        val instance = NowPlayingSession()
    }
}

fun nowPlayingSession(): NowPlayingSession = NowPlayingSession.instance

/** The user's library, for the Library tab. */
suspend fun loadLibrary(context: Context): List<LibraryEntry> =
    // The TV shell opens pages only; a folder's playlists are listed with the others (ArtistRepository.library).
    ServiceLocator.artistRepository().library().filterNot { it.isFolder }

/**
 * Songs, artists, albums, playlists and shows for the query, for the Search tab: YouTube Music's
 * (SearchRepository) while it is the signed-in playing channel, else the Spotify account's.
 */
suspend fun searchCatalog(query: String): SearchResults =
    if (PlayerChannel.current() == "ytmusic" && YtMusicManager.isAvailable()) YtMusicManager.searchResults(query)
    else ServiceLocator.artistRepository().search(query)

/** The album, playlist or liked songs page behind a library entry; throws when it cannot load. */
suspend fun loadContextPage(entry: LibraryEntry): ContextPageModel {
    val repository = ServiceLocator.artistRepository()
    val id = entry.uri.substringAfterLast(':')
    // An album of YouTube Music's search (spotify:album:ytmusic:album:<id>) is read there.
    entry.uri.substringAfter("spotify:album:", "").takeIf { it.startsWith("ytmusic:album:") }?.let { return YtMusicManager.albumPage(it) }
    val page = when {
        entry.uri == "spotify:collection:tracks" -> repository.likedSongs()
        entry.uri.startsWith("spotify:album:") -> repository.album(id)
        else -> repository.playlist(id.ifBlank { entry.spotifyId })
    }
    return page ?: throw IllegalStateException("no page for " + entry.uri)
}

/** An artist: top tracks, then rows of releases and related artists. */
@Composable
fun ArtistScreen(id: String, name: String, onOpen: (Destination) -> Unit, onPlaying: () -> Unit) {
    val overview = remember(id) { mutableStateOf<ArtistOverviewModel?>(null) }
    val failed = remember(id) { mutableStateOf(false) }
    val retryKey = remember { mutableIntStateOf(0) }
    // Read again when an account signs in (signed out it reads Retry), as a playlist page does.
    LaunchedEffect(id, retryKey.intValue, SessionManager.accountVersion.collectAsState().value) {
        failed.value = false
        try {
            // An artist of YouTube Music's search is read there.
            overview.value = if (id.startsWith("ytmusic:artist:")) YtMusicManager.artistOverview(id)
                else ServiceLocator.artistRepository().artistOverview(name, id)
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            failed.value = true
        }
    }
    val loaded = overview.value
    if (failed.value && loaded == null) {
        RetryView(onRetry = { retryKey.intValue++ })
    } else if (loaded == null) {
        LoadingView(rows = 2)
    } else {
        val songs = loaded.topTracks.map { it.song }
        val title = loaded.name.ifBlank { name }
        DetailScaffold(loaded.headerImage.ifBlank { loaded.avatarImage }, title, Modifier.fillMaxSize()) {
            HeaderRow(Modifier.padding(bottom = 24.dp), Alignment.CenterVertically) { textsModifier ->
                CoverImage(loaded.avatarImage, Modifier.size(160.dp), RoundedCornerShape(50), title)
                Text(title, modifier = textsModifier, color = Color.White, style = Typography.titleLarge)
            }
            if (songs.isNotEmpty()) {
                Text(stringResource(R.string.aa_songs), modifier = Modifier.padding(bottom = 8.dp), color = Color.White, style = Typography.bodySmall)
                songs.forEachIndexed { index, song ->
                    SongRow(song, index + 1) {
                        // The list the artist's uri plays (the player's label opens the artist's page).
                        PlaybackController.setContextMeta("spotify:artist:$id", title)
                        playSong(song, title, songs)
                        onPlaying()
                    }
                }
            }
            CollectionRow(stringResource(R.string.aa_albums), loaded.popularReleases) { album ->
                MediaCard(album.name, album.year, album.coverUri, false) {
                    onOpen(EntryDestination(LibraryEntry(album.spotifyId, album.name, album.artists, album.coverUri, false, uri = "spotify:album:" + album.spotifyId)))
                }
            }
            CollectionRow(stringResource(R.string.aa_artists), loaded.relatedArtists) { artist ->
                MediaCard(artist.name, "", artist.coverUri, true) { if (artist.id.isNotBlank()) onOpen(ArtistDestination(artist.id, artist.name)) }
            }
        }
    }
}

/** A podcast show: its episodes, each played with the rest of the show after it. */
@Composable
fun ShowScreen(id: String, name: String, onPlaying: () -> Unit) {
    val episodes = remember(id) { mutableStateOf<List<SongsModel>?>(null) }
    val failed = remember(id) { mutableStateOf(false) }
    val retryKey = remember { mutableIntStateOf(0) }
    // Read again when an account signs in (signed out it reads Retry), as a playlist page does.
    LaunchedEffect(id, retryKey.intValue, SessionManager.accountVersion.collectAsState().value) {
        failed.value = false
        try {
            episodes.value = ServiceLocator.artistRepository().showEpisodes(id)
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            failed.value = true
        }
    }
    val loaded = episodes.value
    if (failed.value && loaded == null) {
        RetryView(onRetry = { retryKey.intValue++ })
    } else if (loaded == null) {
        LoadingView(rows = 2)
    } else {
        val coverUri = loaded.firstOrNull()?.coverUri ?: ""
        // A show opened from a link comes without its name: its episodes carry it (their album).
        val title = name.ifBlank { loaded.firstOrNull()?.album.orEmpty() }
        DetailScaffold(coverUri, title, Modifier.fillMaxSize()) {
            Row(modifier = Modifier.padding(bottom = 24.dp), verticalAlignment = Alignment.CenterVertically) {
                CoverImage(coverUri, Modifier.size(160.dp), RoundedCornerShape(12.dp), title)
                Text(title, modifier = Modifier.padding(start = 32.dp), color = Color.White, style = Typography.titleLarge)
            }
            Text(stringResource(R.string.show_tab_episodes), modifier = Modifier.padding(bottom = 8.dp), color = Color.White, style = Typography.bodySmall)
            loaded.forEachIndexed { index, episode ->
                SongRow(episode, index + 1) {
                    playSong(episode, title, loaded)
                    onPlaying()
                }
            }
        }
    }
}

/** The installed extensions, each with whether it is switched on. */
@Composable
fun ExtensionsScreen() {
    val registry = AppState.extensionsState.collectAsState()
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 48.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        item {
            Text(stringResource(R.string.extensions_title), modifier = Modifier.padding(bottom = 8.dp), color = Color.White, style = Typography.bodyLarge)
        }
        items(registry.value.extensions) { extension ->
            val focused = remember { mutableStateOf(false) }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(if (focused.value) FocusedFillColor else Color(0x14FFFFFF))
                    .onFocusChanged { focused.value = it.isFocused }
                    .focusable()
                    .padding(horizontal = 20.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val color = if (focused.value) FocusedContentColor else Color.White
                Text(extension.id, modifier = Modifier.weight(1f), color = color, style = RowTitleStyle)
                Box(Modifier.size(10.dp).clip(RoundedCornerShape(50)).background(if (extension.enabled) AccentColor else SecondaryTextColor))
            }
        }
    }
}

/** The song playing (else the one last started from the shell), with previous, play or pause, and next. */
@Composable
fun NowPlayingScreen() {
    val started = nowPlayingSession().song.collectAsState().value
    // The song the player went to (Next, Previous, the queue playing on), as the phone's player reads it.
    val item = PlaybackController.currentItemFlow.collectAsState().value
    val song = item.song?.let { NowPlayingSession.Song(item.coverUrl.ifBlank { it.coverUri }, it.title, it.singer, true, it.id, 0, it.album) } ?: started
    // Play or pause as the player stands (a remote's play/pause key, a song that does not play).
    val playing = PlaybackController.isPlayingFlow.collectAsState()
    val focusRequester = remember { FocusRequester() }
    Box(modifier = Modifier.fillMaxSize().background(ShellBackground)) {
        if (song != null) {
            if (song.coverUri.isNotBlank()) {
                asyncImage(song.coverUri, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop, alpha = 0.25f)
            }
            Row(
                modifier = Modifier.align(Alignment.CenterStart).padding(horizontal = 96.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CoverImage(song.coverUri, Modifier.size(320.dp), RoundedCornerShape(16.dp), song.title)
                Column(modifier = Modifier.padding(start = 48.dp)) {
                    Text(song.title, color = Color.White, maxLines = 2, overflow = TextOverflow.Ellipsis, style = Typography.titleLarge)
                    Text(song.singer, color = SecondaryTextColor, maxLines = 1, overflow = TextOverflow.Ellipsis, style = Typography.bodyLarge)
                    if (song.album.isNotBlank()) {
                        Text(song.album, color = SecondaryTextColor, maxLines = 1, overflow = TextOverflow.Ellipsis, style = Typography.bodyMedium)
                    }
                    Spacer(Modifier.height(24.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        ShellButton(Icons.AutoMirrored.Filled.KeyboardArrowLeft, stringResource(R.string.immersive_player_previous), false) {
                            PlaybackController.previous("tv")
                        }
                        ShellButton(
                            Icons.Filled.PlayArrow,
                            stringResource(if (playing.value) R.string.immersive_player_pause else R.string.immersive_player_play),
                            true,
                            Modifier.focusRequester(focusRequester),
                        ) {
                            if (playing.value) PlaybackController.pausePlayback("tv") else PlaybackController.play("tv")
                        }
                        ShellButton(Icons.AutoMirrored.Filled.KeyboardArrowRight, stringResource(R.string.immersive_player_next), false) {
                            PlaybackController.next("tv")
                        }
                    }
                }
            }
        }
        // "Listen on": the device picker (RootHost hosts its sheet).
        ShellButton(Icons.Filled.Phone, stringResource(R.string.listen_on), false, Modifier.align(Alignment.BottomEnd).padding(48.dp)) {
            DevicePicker.shown.value = true
        }
    }
    LaunchedEffect(song != null) {
        if (song != null) {
            focusRequester.requestFocus()
        }
    }
}
