package unnamed

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.revera.R
import com.music.spotui.data.entity.LibraryEntry
import com.music.spotui.data.entity.SongsModel
import kotlinx.coroutines.CoroutineScope

/**
 * A song's menu (JOBS §3.12): the first commit's track menu in a bottom sheet, from a page or, with
 * [fromPlayer], the player: the immersive look's TrackContextMenu, else the classic TrackContextMenu2.
 * The sheet holds what the menu's entries open: add to a playlist and add to another playlist list
 * your own playlists (PlaybackLauncher.addTracks); credits lists the song's title, artists and album.
 * Remove from this playlist shows when [onRemove] is given; hide song only outside a playlist
 * ([playlistUri] is null). What an entry starts after the sheet has closed runs on the page's [scope].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrackMenuSheet(
    song: SongsModel, onDismiss: () -> Unit, navController: NavController, scope: CoroutineScope, onRemove: (() -> Unit)?,
    playlistUri: String? = null, fromPlayer: Boolean = false, onGoToQueue: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    val uri = "spotify:track:" + song.spotifyTrackId
    // A song without a Spotify id (a phone's file) gets the menu's local form: no like, playlists or links.
    val spotify = song.spotifyTrackId.isNotBlank()
    // A YouTube Music song has no Spotify id but is no phone file: its album and artist open (their pages are YouTube Music's).
    val local = !spotify && !song.url.startsWith("https://music.youtube.com/")
    val liked = remember(song) { mutableStateOf(PlaybackController.availabilityCache[uri]) }
    val addToPlaylist = remember(song) { mutableStateOf(false) }
    val addToAnotherPlaylist = remember(song) { mutableStateOf(false) }
    val credits = remember(song) { mutableStateOf(false) }
    // The player's entries. Speed and the sleep timer open the player's dialogs, listen on the device
    // picker, quality and nerd stats PlayerInfoDialogs'; lyrics meaning and other lyrics source the lyrics route's.
    // They are the player's, not the song's: a dialog open as the next song plays stays open.
    val speed = remember { mutableStateOf(false) }
    val timer = remember { mutableStateOf(false) }
    val listenOn = remember { mutableStateOf(false) }
    val noSheet = remember { List(4) { mutableStateOf(false) } }
    LaunchedEffect(listenOn.value) {
        if (!listenOn.value) return@LaunchedEffect
        DevicePicker.shown.value = true
        onDismiss()
    }
    LaunchedEffect(noSheet[0].value, noSheet[1].value) {
        if (!noSheet[0].value && !noSheet[1].value) return@LaunchedEffect
        LyricsRoute.pickOnOpen.value = noSheet[1].value
        onDismiss()
        navController.navigate(LyricsRoute.ROUTE) { launchSingleTop = true }
    }
    if (speed.value) return PlayerDialogs.speedDialog(onDismiss)
    if (timer.value) return PlayerDialogs.timerDialog(onDismiss)
    if (noSheet[2].value) return PlayerInfoDialogs.qualityDialog(onDismiss)
    if (noSheet[3].value) return PlayerInfoDialogs.statsDialog(onDismiss)
    val picking = addToPlaylist.value || addToAnotherPlaylist.value
    val playlists = remember(song) { mutableStateOf<List<LibraryEntry>>(emptyList()) }
    LaunchedEffect(song) {
        if (liked.value == null) liked.value = runCatching { uri in PlaybackController.resolveItems(listOf(uri)) }.getOrNull()
    }
    LaunchedEffect(picking) {
        if (!picking) return@LaunchedEffect
        // Add to another playlist leaves out the playlist the song is shown in.
        playlists.value = ownPlaylists(if (addToAnotherPlaylist.value) playlistUri else null)
    }
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color(0xFF282828)) {
        when {
            picking -> Column(Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
                Text(song.title, Modifier.padding(horizontal = 20.dp), color = Color.White, fontWeight = FontWeight.Bold)
                if (playlists.value.isEmpty()) Entry(stringResource(R.string.add_to_playlist_empty)) {}
                for (playlist in playlists.value) {
                    Entry(playlist.name) {
                        addToPlaylist(context, playlist, listOf(uri))
                        onDismiss()
                    }
                }
            }
            credits.value -> Column(Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
                Text(stringResource(R.string.track_credits), Modifier.padding(horizontal = 20.dp), color = Color.White, fontWeight = FontWeight.Bold)
                for (line in listOf(song.title, song.singer, song.album).filter { it.isNotBlank() }) Entry(line) {}
            }
            ThemeLookStore.getLook() == ThemeLook.IMMERSIVE -> key(ThemeLook.IMMERSIVE) { TrackContextMenu(
                song, liked.value == true, spotify, context, onDismiss, onRemove, fromPlayer, onGoToQueue, local, song.spotifyTrackId, playlistUri,
                scope, navController, fromPlayer, addToPlaylist, addToAnotherPlaylist, credits, noSheet[0], noSheet[1], speed, timer,
                noSheet[2], listenOn, noSheet[3],
            ).invoke(this, currentComposer, 0) }
            else -> key(ThemeLook.CLASSIC) { TrackContextMenu2(
                liked.value == true, spotify, song, context, onDismiss, onRemove, fromPlayer, onGoToQueue, local, song.spotifyTrackId, playlistUri,
                scope, navController, addToPlaylist, addToAnotherPlaylist, credits, speed, timer, noSheet[2], noSheet[3],
            ).invoke(this, currentComposer, 0) }
        }
    }
}

@Composable
private fun Entry(text: String, onClick: () -> Unit) {
    Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 14.dp), color = Color.White)
}

/** Your own playlists in the library, but for [except]; none when they can't be read. */
internal suspend fun ownPlaylists(except: String?): List<LibraryEntry> = runCatching {
    val repository = ServiceLocator.artistRepository()
    val own = repository.ownUri()
    repository.library().filter { it.uri.startsWith("spotify:playlist:") && it.ownerUri == own && it.uri != except }
}.getOrDefault(emptyList())

/** [uris] added to [playlist] (on the main thread): a toast says how many, or that the change was refused (none to add, too). */
internal fun addToPlaylist(context: android.content.Context, playlist: LibraryEntry, uris: List<String>) {
    val done = { ok: Boolean ->
        val text = if (ok) context.getString(R.string.add_collection_done, uris.size, playlist.name) else context.getString(R.string.playlist_change_refused)
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        // The playlist's page, on screen or under it, loads again with the songs.
        if (ok) LibrarySync.start(context)
    }
    if (uris.isEmpty()) done(false) else PlaybackLauncher.addTracks(playlist.uri, uris, done)
}
