package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.galnezo.host.android.PlaybackService
import com.music.spotui.data.entity.ContextPageModel
import com.music.spotui.data.entity.LibraryEntry
import com.music.spotui.data.entity.SongsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

// The menu sheets' rows and actions (LibraryEntryMenu: the library entry and artist menus).

/** One menu row: the icon and the label; a tap runs onClick. A disabled row is dimmed and ignores taps. */
@Composable
fun MenuRow(icon: ImageVector, text: String, modifier: Modifier, enabled: Boolean, onClick: () -> Unit) {
    Row(
        modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).alpha(if (enabled) 1f else 0.4f)
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, tint = Color.White)
        Spacer(Modifier.width(16.dp))
        Text(text, color = Color.White)
    }
}

private val menuScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

private fun copyToClipboard(context: Context, text: String) {
    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(text, text))
}

/** The entry put in the queue last: one asked for after it goes in after it, though its songs load first. */
private var lastEnqueue: Job? = null

/** The entry's tracks (album or playlist) put after the current item (next) or at the end of the player's queue. */
private fun enqueue(entry: LibraryEntry, next: Boolean) {
    val before = lastEnqueue
    lastEnqueue = menuScope.launch {
        val repository = ServiceLocator.artistRepository()
        // A failed read (no network, a refused request) queues nothing.
        val page = runCatching { if (entry.uri.startsWith("spotify:album:")) repository.album(entry.uri) else repository.playlist(entry.uri) }
            .onFailure { Log2.info("add to queue: " + it.javaClass.simpleName) }.getOrNull()
        val songs = page?.tracks.orEmpty()
        before?.join()
        withContext(Dispatchers.Main) {
            // Items as the queue player makes them (with their uris), kept aligned with its queue.
            val tracks = songs.map(StreamResolver::toPlayable)
            for (song in songs) ConfigFlow.songCache[song.url] = song
            // With nothing queued (nothing played yet, or the queue given up) the songs play, as a song's Play next does.
            val player = PlaybackService.player?.takeIf { it.mediaItemCount > 0 } ?: return@withContext ConfigFlow.playQueue(tracks)
            val index = if (next) player.currentMediaItemIndex + 1 else player.mediaItemCount
            synchronized(ConfigFlow.queue) { ConfigFlow.queue.addAll(index, tracks) }
            player.addMediaItems(index, tracks.map(ConfigFlow::toMediaItem))
            if (player.shuffleModeEnabled) ConfigFlow.placeInShuffledOrder(player as androidx.media3.exoplayer.ExoPlayer, index, tracks.size, next)
        }
    }
}

/**
 * The library entry menu's actions (kind 0 share, 1 play next, 2 add to queue, 3 remove from library,
 * through the library outbox as PlaybackController.setTrackLiked sends it); each closes the menu.
 */
class EntryAction(private val entry: LibraryEntry, private val onAction: () -> Unit, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        when (kind.toInt()) {
            0 -> Analytics.state.value = ShareTarget(entry.uri, entry.name, entry.subtitle, entry.coverUri)
            1 -> enqueue(entry, true)
            2 -> enqueue(entry, false)
            3 -> PlaybackController.setTrackLiked(entry.uri, false)
        }
        onAction()
    }
}

/** Copy link (kind 2): the entry's web link on the clipboard, then closes the menu. */
class EntryContextAction(private val context: Context, private val entry: LibraryEntry, private val onAction: () -> Unit, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        copyToClipboard(context, ShareTarget(entry.uri, entry.name, entry.subtitle, entry.coverUri).webUrl)
        onAction()
    }
}

/** The artist menu's copy link (kind 1): link on the clipboard, then closes the menu. */
class CopyLinkCallback(private val context: Context, private val link: String, private val onAction: () -> Unit, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        copyToClipboard(context, link)
        onAction()
    }
}

/** The artist menu's share (kind 3): the share sheet for link, then closes the menu. */
class ShareCallback(private val link: String, private val name: String, private val detail: String, private val onAction: () -> Unit, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        Analytics.state.value = ShareTarget(link, name, detail, "")
        onAction()
    }
}

/** Opens what state stands for (move to folder 25, add to playlist 26, delete folder 27): sets it true. */
class ValueCallback(private val state: MutableState<Boolean>, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}

/**
 * Pin or unpin (kind 0: as the entry is not pinned or is), move out of its folder to the top level
 * (kind 1), on the account's library; the menu closes (and the library reloads) once it is done.
 */
class PinToggleAction(
    private val entry: LibraryEntry, private val api: ArtistRepository, private val context: Context,
    private val onAction: () -> Unit, private val kind: Byte,
) : () -> Unit {
    override fun invoke() = libraryEdit(onAction) {
        if (kind.toInt() == 0) api.setPinned(entry.uri, !entry.pinned) else api.moveToFolder(entry.uri, "")
    }
}

/** Runs a library edit off the main thread, then onAction on it (also when the edit failed). */
private fun libraryEdit(onAction: () -> Unit, edit: suspend () -> Unit) {
    menuScope.launch {
        runCatching { edit() }.onFailure { Log2.info("library edit: " + it.javaClass.simpleName) }
        withContext(Dispatchers.Main) { onAction() }
    }
}

/**
 * The artist menu's ban toggle (the account's "artistban" set: bans the artist, or unbans it when
 * [bannedState] holds true), and the move into a folder of the folder picker (the entry into the
 * folder item).
 */
class ArtistActionCallback private constructor(private val onAction: () -> Unit, private val edit: suspend () -> Unit) : () -> Unit {
    constructor(context: Context, artistName: String, onAction: () -> Unit, bannedState: androidx.compose.runtime.State<Boolean?>, artistId: String) :
        this(onAction, {
            val uri = if (artistId.startsWith("spotify:")) artistId else "spotify:artist:$artistId"
            AppServices.currentSession().extras.write(ServiceExtras.ARTIST_BAN, listOf(uri), removed = bannedState.value == true)
        })
    constructor(entry: LibraryEntry, item: LibraryEntry, api: ArtistRepository, context: Context, onAction: () -> Unit) :
        this(onAction, { api.moveToFolder(entry.uri, item.folderUri) })

    override fun invoke() = libraryEdit(onAction, edit)
}

/** The context page header's list: one SongRow per track (numbered from 1); a tap hands the track to onSongClick. */
class TrackRowContent(private val model: ContextPageModel, private val onSongClick: (SongsModel) -> Unit, private val kind: Byte) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.itemsIndexed(model.tracks) { index, song -> SongRow(song, index + 1) { onSongClick(song) } }
    }
}

/** Once the page has tracks, focus goes to the play button (the header's focus requester). */
class LoadTracksCallback(private val model: ContextPageModel, private val focus: FocusRequester, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (model.tracks.isNotEmpty()) focus.requestFocus()
    }
}
