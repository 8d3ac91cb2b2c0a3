package unnamed

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.revera.R
import com.music.spotui.data.entity.LibraryEntry
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** The library screen's sheets. */
@OptIn(ExperimentalMaterial3Api::class)
object LibraryDialogs {
    private val white get() = Color(AppColors.white.toULong())

    /**
     * The create-playlist sheet (the header's add button): a name, then Create makes the playlist
     * (ArtistRepository.createPlaylist), reports it ([onCreated]: the library reloads), closes and
     * opens it. A blank name makes nothing.
     */
    @JvmStatic
    @Composable
    fun createPlaylistSheet(navigator: NavController, onDismiss: () -> Unit, onCreated: () -> Unit) {
        var name by remember { mutableStateOf("") }
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color(0xFF282828)) {
            Column(Modifier.fillMaxWidth().padding(20.dp)) {
                Text(stringResource(R.string.library_create_playlist), color = white, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                TextField(
                    name, { name = it }, Modifier.fillMaxWidth().padding(top = 16.dp), singleLine = true,
                    placeholder = { Text(stringResource(R.string.library_playlist_name)) },
                )
                TextButton(
                    onClick = {
                        val title = name.trim()
                        if (title.isNotEmpty()) scope.launch {
                            runCatching { ServiceLocator.getArtistRepository().createPlaylist(title) }.onSuccess { id ->
                                onCreated()
                                onDismiss()
                                navigator.navigate("playlist/" + Uri.encode(id) + "?name=" + Uri.encode(title))
                            }.onFailure {
                                // A sheet closed meanwhile cancels the call: nothing failed to tell.
                                if (it !is CancellationException) Toast.makeText(context, it.localizedMessage ?: it.javaClass.simpleName, Toast.LENGTH_SHORT).show()
                            }
                        }
                    },
                    modifier = Modifier.padding(top = 8.dp),
                ) { Text(stringResource(R.string.library_create)) }
            }
        }
    }

    /**
     * A library entry's options sheet (a long press in the list): LibraryEntryMenu's variant 1.
     * A menu action closes the sheet and reports the change ([onChanged]: the library reloads);
     * so does Delete folder, once the folder is deleted.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    fun entryOptionsSheet(entry: LibraryEntry, onDismiss: () -> Unit, onChanged: (() -> Unit)?) {
        val context = LocalContext.current
        val moving = remember { mutableStateOf(false) }
        val adding = remember { mutableStateOf(false) }
        val deleting = remember { mutableStateOf(false) }
        val menu = remember(entry) {
            val onAction = {
                onDismiss()
                onChanged?.invoke()
                Unit
            }
            LibraryEntryMenu(entry, onAction, context, ServiceLocator.getArtistRepository(), moving, adding, deleting) as Function3<Any?, Composer, Int, Unit>
        }
        // The menu's Delete folder (ValueCallback kind 27): the folder goes from the library, then the sheet closes.
        if (deleting.value) {
            LaunchedEffect(entry) {
                runCatching { ServiceLocator.getArtistRepository().deleteFolder(entry.uri) }.onFailure { Log2.info("delete folder: " + it.javaClass.simpleName) }
                onDismiss()
                onChanged?.invoke()
            }
        }
        // The menu's Add to playlist (ValueCallback kind 26): your own playlists; the one tapped takes the entry's songs.
        val playlists = remember(entry) { mutableStateOf<List<LibraryEntry>>(emptyList()) }
        if (adding.value) {
            LaunchedEffect(entry) { playlists.value = ownPlaylists(entry.uri) }
        }
        ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color(0xFF282828)) {
            if (!adding.value) menu(this, currentComposer, 0)
            else Column(Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
                Text(entry.name, Modifier.padding(horizontal = 20.dp), color = white, fontWeight = FontWeight.Bold)
                if (playlists.value.isEmpty()) Text(stringResource(R.string.add_to_playlist_empty), Modifier.padding(20.dp), color = white)
                for (playlist in playlists.value) TextButton(onClick = { addCollection(context, entry, playlist); onDismiss() }) { Text(playlist.name, color = white) }
            }
        }
    }

    /** The entry's songs (an album's or a playlist's) added to [playlist] (addToPlaylist). */
    private fun addCollection(context: Context, entry: LibraryEntry, playlist: LibraryEntry) {
        PlaybackLauncher.scope.launch {
            val repository = ServiceLocator.getArtistRepository()
            val page = runCatching { if (entry.uri.startsWith("spotify:album:")) repository.album(entry.uri) else repository.playlist(entry.uri) }.getOrNull()
            val uris = page?.tracks.orEmpty().filter { it.spotifyTrackId.isNotBlank() }.map { "spotify:track:" + it.spotifyTrackId }
            withContext(Dispatchers.Main) { addToPlaylist(context, playlist, uris) }
        }
    }

    /**
     * An artist's options sheet (the artist page's More options): LibraryEntryMenu's variant 0, its
     * Ban artist reading whether the account bans the artist (the "artistban" set) as it opens.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    fun artistMenuSheet(id: String, name: String, onDismiss: () -> Unit) {
        val context = LocalContext.current
        val banned = remember(id) { mutableStateOf<Boolean?>(null) }
        // A page opened from a link knows the artist's id only (its route's name is a stand-in): the name comes with the artist.
        val shownName = remember(id) { mutableStateOf(name) }
        LaunchedEffect(id) {
            val session = runCatching { AppServices.currentSession() }.getOrNull() ?: return@LaunchedEffect
            runCatching {
                ((session.spotifyWeb.fetchJson("https://api.spotify.com/v1/artists/$id") as JsonObject)["name"] as JsonPrimitive).content
            }.onSuccess { shownName.value = it }
            banned.value = runCatching { session.extras.call(ServiceExtras.ARTIST_BAN, listOf("spotify:artist:$id")).single() }.getOrNull()
        }
        val detail = stringResource(R.string.artist_subtitle)
        val menu = remember(id, shownName.value) {
            LibraryEntryMenu(shownName.value, "https://open.spotify.com/artist/$id", detail, onDismiss, context, banned, id) as Function3<Any?, Composer, Int, Unit>
        }
        ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color(0xFF282828)) { menu(this, currentComposer, 0) }
    }

    /** The preset color of a share sheet's color key; none is kept, so the sheet's fallback applies. */
    @JvmStatic
    @JvmName("chipColorFor")
    fun chipColorFor(key: String?): Color? = null
}
