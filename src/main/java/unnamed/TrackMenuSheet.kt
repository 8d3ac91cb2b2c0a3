package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.galnezo.extensions.Surface
import app.revera.R
import com.music.spotui.data.entity.LibraryEntry
import com.music.spotui.data.entity.SongsModel

/**
 * A song's menu on the context page (JOBS §3.12), the plainest form of the first commit's classic
 * track menu (TrackContextMenu2, which is not in the build): like or unlike (through the library
 * outbox), add to one of your playlists (PlaybackLauncher.addTracks), remove from this playlist (when
 * [onRemove] is given), hide the song or show it again (outside a playlist: [playlistUri] is null, as
 * the first commit's menus offer it; HiddenSongs keeps it), go to the album or the artist, share and
 * copy link. Each entry closes it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrackMenuSheet(song: SongsModel, onDismiss: () -> Unit, onOpen: (Destination) -> Unit, onRemove: (() -> Unit)?, playlistUri: String? = null) {
    val context = LocalContext.current
    val uri = "spotify:track:" + song.spotifyTrackId
    val liked = remember(song) { mutableStateOf(PlaybackController.availabilityCache[uri]) }
    val picking = remember(song) { mutableStateOf(false) }
    val playlists = remember(song) { mutableStateOf<List<LibraryEntry>>(emptyList()) }
    LaunchedEffect(song) {
        if (liked.value == null) liked.value = runCatching { uri in PlaybackController.resolveItems(listOf(uri)) }.getOrNull()
    }
    LaunchedEffect(picking.value) {
        if (!picking.value) return@LaunchedEffect
        val repository = ServiceLocator.artistRepository()
        playlists.value = runCatching {
            val own = repository.ownUri()
            repository.library().filter { it.uri.startsWith("spotify:playlist:") && it.ownerUri == own }
        }.getOrDefault(emptyList())
    }
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color(0xFF282828)) {
        Column(Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            Text(song.title, Modifier.padding(horizontal = 20.dp), color = Color.White, fontWeight = FontWeight.Bold)
            Text(song.singer, Modifier.padding(horizontal = 20.dp, vertical = 4.dp), color = SecondaryTextColor)
            if (picking.value) {
                if (playlists.value.isEmpty()) Entry(stringResource(R.string.add_to_playlist_empty)) {}
                for (playlist in playlists.value) {
                    Entry(playlist.name) {
                        PlaybackLauncher.addTracks(playlist.uri, listOf(uri)) { ok ->
                            val text = if (ok) context.getString(R.string.add_collection_done, 1, playlist.name) else context.getString(R.string.playlist_change_refused)
                            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                        }
                        onDismiss()
                    }
                }
                return@Column
            }
            val isLiked = liked.value == true
            Entry(stringResource(if (isLiked) R.string.collection_liked_songs_title else R.string.aligned_curation_context_menu_item_add_to_liked_songs)) {
                PlaybackController.setTrackLiked(uri, !isLiked)
                onDismiss()
            }
            Entry(stringResource(R.string.context_menu_add_to_playlist)) { picking.value = true }
            // The download row follows the download state as the first commit's track menu does.
            val download = OfflineCache.getStatus(song.spotifyTrackId)
            when {
                download == Downloaded -> Entry(stringResource(R.string.context_menu_undownload)) {
                    onDismiss()
                    DownloadManager.removeDownload(song.spotifyTrackId)
                }
                download != NotDownloaded && download !is DownloadFailed -> Entry(stringResource(R.string.context_menu_download)) {
                    onDismiss()
                    DownloadManager.downloadTrack(song)
                }
                else -> Entry(stringResource(R.string.download_cancel)) {
                    onDismiss()
                    DownloadManager.cancel(song.spotifyTrackId)
                }
            }
            if (onRemove != null) {
                Entry(stringResource(R.string.context_menu_remove_from_playlist)) {
                    onDismiss()
                    onRemove()
                }
            }
            if (playlistUri == null && song.spotifyTrackId.isNotBlank()) {
                val hidden = HiddenSongs.isHidden(song.spotifyTrackId)
                Entry(stringResource(if (hidden) R.string.show_song_again else R.string.hide_song)) {
                    if (hidden) HiddenSongs.show(context, song.spotifyTrackId) else HiddenSongs.hide(context, song)
                    onDismiss()
                }
            }
            if (song.albumId.isNotBlank()) {
                Entry(stringResource(R.string.context_menu_browse_album)) {
                    onDismiss()
                    onOpen(EntryDestination(LibraryEntry(song.albumId, song.album, song.singer, song.coverUri, false, uri = "spotify:album:" + song.albumId)))
                }
            }
            song.artistIds.firstOrNull()?.let { artistId ->
                Entry(stringResource(R.string.context_menu_browse_artist)) {
                    onDismiss()
                    onOpen(ArtistDestination(artistId, song.singer.substringBefore(",")))
                }
            }
            val share = ShareTarget(uri, song.title, song.singer, song.coverUri)
            Entry(stringResource(R.string.context_menu_share)) {
                onDismiss()
                Analytics.state.value = share
            }
            Entry(stringResource(R.string.copy_link)) {
                val link = share.webUrl
                (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(link, link))
                onDismiss()
            }
            Entry(stringResource(R.string.listen_on)) {
                onDismiss()
                DevicePicker.shown.value = true
            }
            // The entries extensions add to a song's menu, as the first commit's TrackContextMenu lists them last.
            ExtensionMenuEntries(Surface.TRACK_MENU, uri, song.title, song.singer, onDismiss)
        }
    }
}

@Composable
private fun Entry(text: String, onClick: () -> Unit) {
    Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 14.dp), color = Color.White)
}
