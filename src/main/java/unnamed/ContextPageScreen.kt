package unnamed

import android.widget.Toast
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.NavController
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.revera.R
import com.music.spotui.data.entity.ArtistOverviewModel
import com.music.spotui.data.entity.ContextPageModel
import com.music.spotui.data.entity.LibraryEntry
import com.music.spotui.data.entity.SongsModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The phone's playlist, album and liked songs page (the album/playlist/liked routes) over the first
 * commit's page model, PlaylistViewModel: it loads and caches the page, plays a song in the page's
 * order (the sort and find of a Selection), follows or unfollows (toggleSaved, sent through the
 * library outbox) and loads again after a change. The first commit's page itself (ContextPageContent
 * over ContextPageBody, absent from the tree; PlaylistHeaderContent/2, ContextSearchBar and
 * SongListItemContent) is not in the build; this is its plainest working form over the TV shell's
 * detail pieces: play and shuffle; follow, shown by the header's rule (not on liked songs, nor on a
 * playlist of your own); share (the share sheet); the orders of SongSortOrder; find in the page;
 * each song's menu (TrackMenuSheet), which on a playlist of your own removes the song with an Undo
 * snackbar: the row goes at once, and unless Undo is tapped PlaybackLauncher.removeTrack takes it off
 * the playlist and the page loads again; there a row in the custom order moves up a place, and
 * Delete playlist (asked first) unfollows it.
 */
@Composable
fun ContextPageScreen(entry: LibraryEntry, onOpen: (Destination) -> Unit, onPlay: () -> Unit, navController: NavController) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val playerViewModel: PlayerViewModel = viewModel()
    val model: PlaylistViewModel = viewModel(key = entry.uri)
    LaunchedEffect(entry) { model.loadContext(entry.uri, entry.name) }
    // The library changed on Spotify's side since the page loaded (a song liked or unliked, the page followed),
    // or another account signed in (its follows, its Liked Songs): it loads again.
    val libraryVersion = LibrarySync.version.collectAsState().value to SessionManager.accountVersion.collectAsState().value
    val seenVersion = rememberSaveable(entry.uri) { mutableStateOf(libraryVersion) }
    LaunchedEffect(libraryVersion) {
        if (libraryVersion != seenVersion.value) {
            seenVersion.value = libraryVersion
            model.resetContext()
        }
    }
    val state = model.contextState.collectAsState().value
    // Whether the page is a playlist of the account's own: null until the account's uri is known
    // (read again when another account signs in).
    val own = remember(entry) { mutableStateOf<Boolean?>(null) }
    val page = (state as? PageLoaded)?.data as? ContextPageModel
    LaunchedEffect(page?.ownerUri, libraryVersion.second) {
        if (page != null) own.value = page.ownerUri.isNotBlank() && page.ownerUri == runCatching { ServiceLocator.artistRepository().ownUri() }.getOrDefault("")
    }
    // The sort and find stay while the page is under another one (the player, a song's artist).
    val sort = rememberSaveable(entry.uri) { mutableStateOf(SongSortOrder.CUSTOM) }
    val query = rememberSaveable(entry.uri) { mutableStateOf("") }
    val removed = remember(entry) { mutableStateListOf<SongsModel>() }
    val snackbar = remember { SnackbarHostState() }
    val menuSong = remember(entry) { mutableStateOf<SongsModel?>(null) }
    val deleting = remember(entry) { mutableStateOf(false) }
    val loaded = page
    if (state is ErrorState) {
        RetryView(onRetry = { model.resetContext() })
        return
    } else if (loaded == null) {
        LoadingView(rows = 2)
        return
    }
    val selection = Selection(sort.value, query.value)
    val shown = selection.arrange(loaded.tracks.filter { it !in removed })
    val shownPage = loaded.copy(tracks = shown)
    val coverUri = loaded.coverUri.ifBlank { entry.coverUri }
    val title = loaded.name.ifBlank { entry.name }
    Box(Modifier.fillMaxSize()) {
        DetailScaffold(coverUri, title, Modifier.fillMaxSize()) {
            DetailHeader(
                coverUri, title, entry.copy(subtitle = if (loaded.ownerUri.isBlank()) entry.subtitle else ""),
                onPlayAll = {
                    playerViewModel.play(shownPage, shuffle = false)
                    onPlay()
                },
                onShuffle = {
                    playerViewModel.play(shownPage, shuffle = true)
                    onPlay()
                },
            )
            // The description, its links tappable (SpotifyLinkText).
            if (loaded.description.isNotBlank()) {
                Text(SpotifyLinkText.linkify(loaded.description, Color(0xFF1ED760)), color = SecondaryTextColor, modifier = Modifier.padding(vertical = 4.dp))
            }
            // The owner opens their profile (a playlist's owner; an album's artist opens the artist).
            if (loaded.ownerUri.startsWith("spotify:user:") || loaded.ownerUri.startsWith("spotify:artist:")) {
                TextButton(onClick = {
                    val ownerId = loaded.ownerUri.substringAfterLast(':')
                    if (loaded.ownerUri.startsWith("spotify:user:")) navController.navigate(SpotifyUiUtils.profileUri(ownerId, loaded.ownerName))
                    else onOpen(ArtistDestination(ownerId, loaded.ownerName))
                }) { Text(loaded.ownerName) }
            }
            Row {
                // A YouTube Music album (from its search) is not the Spotify account's to follow.
                if (loaded.type != "liked" && !loaded.uri.startsWith("spotify:collection") && !loaded.uri.startsWith("ytmusic:") && own.value != null && !(loaded.type == "playlist" && own.value == true)) {
                    TextButton(onClick = {
                        model.toggleSaved(loaded)
                    }) { Text(stringResource(if (model.savedFlow.value) R.string.page_following else R.string.page_follow)) }
                }
                TextButton(onClick = { Analytics.state.value = ShareTarget(loaded.uri, title, loaded.ownerName, coverUri) }) {
                    Text(stringResource(R.string.context_menu_share))
                }
                if (own.value == true && loaded.type == "playlist") {
                    TextButton(onClick = { deleting.value = true }) { Text(stringResource(R.string.local_delete_playlist)) }
                }
            }
            Row(Modifier.horizontalScroll(rememberScrollState())) {
                for (order in SongSortOrder.values()) {
                    FilterChip(
                        selected = sort.value == order,
                        onClick = { sort.value = order },
                        label = { Text(stringResource(order.label)) },
                        modifier = Modifier.padding(end = 8.dp),
                    )
                }
            }
            TextField(
                query.value, { query.value = it }, Modifier.fillMaxWidth().padding(vertical = 8.dp), singleLine = true,
                placeholder = {
                    Text(stringResource(if (loaded.type == "liked") R.string.find_in_context_edit_text_liked_songs_hint else R.string.find_in_context_edit_text_playlist_hint))
                },
            )
            shown.forEachIndexed { index, song ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.weight(1f)) {
                        SongRow(song, index + 1) {
                            model.playTrack(shownPage, song, selection)
                            onPlay()
                        }
                    }
                    // On a playlist of your own in its custom order a row moves up a place
                    // (PlaylistViewModel.moveTrack); a refused move puts the page back.
                    if (index > 0 && own.value == true && loaded.type == "playlist" && selection.isDefault()) {
                        IconButton(onClick = {
                            model.moveTrack(RowMove(song.rowUid, shown[index - 1].rowUid)) { ok ->
                                if (ok == false) Toast.makeText(context, R.string.playlist_change_refused, Toast.LENGTH_SHORT).show()
                            }
                        }) {
                            Icon(Icons.Filled.KeyboardArrowUp, contentDescription = stringResource(R.string.player_queue_move_up, song.title), tint = Color.White)
                        }
                    }
                    IconButton(onClick = { menuSong.value = song }) {
                        Icon(Icons.Filled.MoreVert, contentDescription = stringResource(R.string.content_description_context_menu) + ": " + song.title, tint = Color.White)
                    }
                }
            }
        }
        SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter))
    }
    // The row goes at once; unless Undo is tapped, PlaybackLauncher.removeTrack takes it off the playlist.
    val remove = { song: SongsModel ->
        removed += song
        scope.launch {
            // Leaving the page ends the snackbar with the page's scope: the removal stands, as when it times out.
            val result = try {
                snackbar.showSnackbar(
                    context.getString(R.string.removed_from, title), context.getString(R.string.undo),
                    duration = SnackbarDuration.Short,
                )
            } catch (e: CancellationException) {
                SnackbarResult.Dismissed
            }
            if (result == SnackbarResult.ActionPerformed) {
                removed -= song
            } else {
                PlaybackLauncher.removeTrack(context, loaded.uri, song.spotifyTrackId) { ok ->
                    // Taken, the row stays away until the page has loaded again without it.
                    if (!ok) {
                        Toast.makeText(context, R.string.playlist_change_refused, Toast.LENGTH_SHORT).show()
                        removed -= song
                    }
                    model.resetContext()
                }
            }
        }
        Unit
    }
    // Deleting a playlist of your own, asked with LeaveConfirmDialog's delete message, unfollows it
    // (through the library outbox, as Spotify deletes) and leaves the page.
    if (deleting.value) {
        AlertDialog(
            onDismissRequest = { deleting.value = false },
            confirmButton = {
                TextButton(onClick = {
                    deleting.value = false
                    PlaybackController.setTrackLiked(loaded.uri, false)
                    navController.popBackStack()
                }) { Text(stringResource(R.string.local_delete_playlist)) }
            },
            text = { LeaveConfirmDialog(loaded, 2).invoke(currentComposer, 0) },
        )
    }
    menuSong.value?.let { song ->
        TrackMenuSheet(
            song, { menuSong.value = null }, navController, scope, if (own.value == true && loaded.type == "playlist") ({ remove(song) }) else null,
            loaded.uri.takeIf { loaded.type == "playlist" || loaded.type == "liked" || it.startsWith("spotify:collection") },
        )
    }
}

/**
 * The artist route: the TV shell's artist page (ArtistScreen) under a Follow button (JOBS §3.7) and
 * the artist's options (More options: LibraryDialogs.artistMenuSheet: share, copy link, ban).
 * Whether the account follows the artist comes from ArtistFollowingCoroutine; a tap sends the follow
 * or unfollow through the library outbox (PlaybackController.setTrackLiked).
 */
@Composable
fun ArtistPage(id: String, name: String, onOpen: (Destination) -> Unit, onPlay: () -> Unit) {
    // A follow or unfollow still in the outbox shows until Spotify answers (offline it does not).
    val following = remember(id) { mutableStateOf(PlaybackController.availabilityCache["spotify:artist:$id"] == true) }
    // Read again when an account signs in (the one before's, or no account's, state is not this one's).
    val account = SessionManager.accountVersion.collectAsState().value
    LaunchedEffect(id, account) {
        if (inOutbox("spotify:artist:$id")) return@LaunchedEffect
        // A tap made while Spotify answers is newer than the answer: it stands.
        val shown = following.value
        val read = mutableStateOf(shown)
        runCatching { ArtistFollowingCoroutine(true, emptyList(), ArtistOverviewModel(id = id), read).run() }
        if (following.value == shown) following.value = read.value
    }
    val menuOpen = remember(id) { mutableStateOf(false) }
    Column(Modifier.fillMaxSize()) {
        // A YouTube Music artist (from its search) is not the Spotify account's to follow or ban.
        if (!id.startsWith("ytmusic:")) Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = {
                following.value = !following.value
                PlaybackController.setTrackLiked("spotify:artist:$id", following.value)
            }) { Text(stringResource(if (following.value) R.string.page_following else R.string.page_follow)) }
            IconButton(onClick = { menuOpen.value = true }) {
                Icon(Icons.Filled.MoreVert, contentDescription = stringResource(R.string.content_description_context_menu), tint = Color.White)
            }
        }
        Box(Modifier.weight(1f)) { ArtistScreen(id, name, onOpen, onPlay) }
    }
    if (menuOpen.value) LibraryDialogs.artistMenuSheet(id, name) { menuOpen.value = false }
}

/** Whether a follow or unfollow of [uri] still waits in the library outbox (made signed out: it shows until it is sent). */
private fun inOutbox(uri: String): Boolean =
    LibraryOutbox.queue?.book?.edits?.toList().orEmpty().any { (it as? JsonObject)?.get("uri")?.jsonPrimitive?.content == uri }

/**
 * The show route: the TV shell's show page (ShowScreen) under a Follow button that saves or removes
 * the show in the library (PlaybackController.resolveItems tells, setTrackLiked sends).
 */
@Composable
fun ShowPage(id: String, name: String, onPlay: () -> Unit) {
    val uri = "spotify:show:$id"
    val following = remember(id) { mutableStateOf(PlaybackController.availabilityCache[uri] == true) }
    val account = SessionManager.accountVersion.collectAsState().value
    LaunchedEffect(id, account) {
        if (inOutbox(uri)) return@LaunchedEffect
        // A tap made while Spotify answers is newer than the answer: it stands.
        val shown = following.value
        runCatching { uri in PlaybackController.resolveItems(listOf(uri)) }.onSuccess { if (following.value == shown) following.value = it }
    }
    Column(Modifier.fillMaxSize()) {
        TextButton(onClick = {
            following.value = !following.value
            PlaybackController.setTrackLiked(uri, following.value)
        }) { Text(stringResource(if (following.value) R.string.page_following else R.string.page_follow)) }
        Box(Modifier.weight(1f)) { ShowScreen(id, name, onPlay) }
    }
}
