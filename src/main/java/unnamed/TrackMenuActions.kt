package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.revera.R
import com.music.spotui.data.entity.SongsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

// The track menus' rows and actions (JOBS §3.12). The first commit's TrackContextMenu calls them by
// these names; TrackContextMenu2 calls the same actions by others, which tools/names.tsv points here.

/** The track menus' pieces: the row, the immersive menu's header, the liked row's trailing heart, and the icons built on first use. */
object ActionDialogs {
    /**
     * One entry of a track menu: icon, text and trailing content; a tap runs [onClick] while [enabled].
     * [tint] (a packed Color, 0 for the default) colours the icon and text.
     */
    @JvmStatic
    @Composable
    fun menuItem(
        icon: ImageVector?, text: String, enabled: Boolean = true, tint: Long = 0L,
        trailing: Function2<Composer, Int, Any?>? = null, onClick: () -> Unit,
    ) {
        val color = if (tint == 0L) Color.White else Color(tint.toULong())
        Row(
            Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).alpha(if (enabled) 1f else 0.4f)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (icon != null) Icon(icon, null, Modifier.size(24.dp), tint = color)
            Spacer(Modifier.width(16.dp))
            Text(text, Modifier.weight(1f), color = color)
            trailing?.invoke(currentComposer, 0)
        }
    }

    /** The song's cover, title and artist above the entries (the classic menu draws its own). */
    @JvmStatic
    @Composable
    fun trackHeader(title: String, subtitle: String, coverUri: String?) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            asyncImage(coverUri, null, Modifier.size(48.dp).clip(RoundedCornerShape(4.dp)), contentScale = ContentScale.Crop)
            Spacer(Modifier.width(12.dp))
            Column {
                Text(title, color = Color.White, fontWeight = FontWeight.Medium, maxLines = 1)
                Text(subtitle, color = Color.White.copy(alpha = 0.7f), maxLines = 1)
            }
        }
    }

    /** A boxed Color's packed value, as the Java rows take it. */
    @JvmStatic
    fun packed(color: Any): Long = (color as Color).value.toLong()

    private val heart: @Composable () -> Unit = { Icon(Icons.Rounded.Favorite, null, tint = Color(0xFF1ED760)) }

    /** The liked row's trailing content: a green heart. */
    @JvmField
    val likedTrailing: ComposableLambda = composableLambdaInstance(-1163421870, true, heart)

    @JvmField var playlistPlayIcon: ImageVector? = null
    @JvmField var radioIcon: ImageVector? = null
    @JvmField var bookmarkIcon: ImageVector? = null
    @JvmField var swapHorizIcon: ImageVector? = null
}

/** 0 likes or unlikes the song (library outbox), 1 hides it or shows it again (HiddenSongs), 2 shares it (a local one as text); each closes the menu. */
class TrackAction(
    private val song: SongsModel, private val flag: Boolean, private val context: Context,
    private val onDismiss: () -> Unit, private val kind: Byte,
) : () -> Unit {
    constructor(flag: Boolean, context: Context, song: SongsModel, onDismiss: () -> Unit, kind: Byte) :
        this(song, flag, context, onDismiss, kind)

    override fun invoke() {
        val uri = "spotify:track:" + song.spotifyTrackId
        when (kind.toInt()) {
            0 -> {
                PlaybackController.setTrackLiked(uri, !flag)
                // The player's Like (by the song's url, and by the playing item's when that is this song from a file: a
                // download) and the session's follow, as after the player's own Like.
                val playing = PlaybackController.currentItemFlow.value.takeIf { song.spotifyTrackId.isNotBlank() && it.song?.spotifyTrackId == song.spotifyTrackId }
                val urls = setOfNotNull(song.url, playing?.uri)
                PlayerStore.liked.value = if (flag) PlayerStore.liked.value - urls else PlayerStore.liked.value + urls
                ConfigFlow.player?.let(ConfigFlow::publish)
            }
            1 -> if (flag) HiddenSongs.show(context, song.spotifyTrackId) else HiddenSongs.hide(context, song)
            // A phone's file has no link: its title and artist go to the share sheet as text.
            else -> if (flag) {
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, song.title + " — " + song.singer)
                context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } else {
                Analytics.state.value = ShareTarget(uri, song.title, song.singer, song.coverUri)
            }
        }
        onDismiss()
    }
}

/** Opens the sheet [state] stands for (add to playlist, credits, speed, sleep timer, quality, listen on, nerd stats). */
class ChangeHandlerLambda(private val state: MutableState<Boolean>, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}

/** Opens the sheet [state] stands for, as ChangeHandlerLambda (the immersive menu's other name for it). */
class ToggleHandler(private val state: MutableState<Boolean>, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}

/** Shares the loaded lyrics as the lyrics route does (NowPlayingUtils.shareLyrics: the lines, the song, its link). */
class ShareLyricsAction(private val viewModel: LyricsViewModel, private val onDismiss: () -> Unit, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        onDismiss()
        val loaded = viewModel.stateFlow.value as? LyricsLoaded ?: return
        val song = PlaybackController.currentItemFlow.value.song
        NowPlayingUtils.shareLyrics(AppState.context, loaded.lyrics, loaded.lyrics.lines.indices, song?.title.orEmpty(), song?.singer.orEmpty())
    }
}

/**
 * The menu's Translate lyrics / Translation on: closes the menu and shows or hides the translation
 * the lines carry. No file of the tree names a service that would translate lines carrying none
 * into [language].
 */
class TranslateAction(private val viewModel: LyricsViewModel, private val language: String, private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss()
        viewModel.toggleTranslation()
    }
}

/** Turns the lyrics' romanization on or off (RomanizationSettings). */
class RomanizationAction(private val context: Context, private val romanized: Boolean, private val onDismiss: () -> Unit, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        RomanizationSettings.setEnabled(context, !romanized)
        onDismiss()
    }
}

/** 1 copies the song's link, 2 plays it next, 3 adds it to the queue (the queue player); each closes the menu. */
class ContextSongAction(private val context: Context, private val song: SongsModel, private val onDismiss: () -> Unit, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        onDismiss()
        if (kind.toInt() == 1) {
            val link = ShareTarget("spotify:track:" + song.spotifyTrackId, song.title, song.singer, song.coverUri).webUrl
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(link, link))
            return
        }
        // An item as the queue player makes them (with its uri), kept aligned with the player's queue.
        val track = StreamResolver.toPlayable(song)
        ConfigFlow.songCache[song.url] = song
        // With nothing queued (nothing played yet, or the queue given up) the song plays alone.
        val player = ConfigFlow.player?.takeIf { it.mediaItemCount > 0 } ?: return ConfigFlow.playQueue(listOf(track))
        val index = if (kind.toInt() == 2) player.currentMediaItemIndex + 1 else player.mediaItemCount
        synchronized(ConfigFlow.queue) { ConfigFlow.queue.add(index, track) }
        player.addMediaItem(index, ConfigFlow.toMediaItem(track))
        if (player.shuffleModeEnabled) ConfigFlow.placeInShuffledOrder(player, index, 1, kind.toInt() == 2)
    }
}

/** The download row's trailing content: a tick when stored, a warning when the last try failed, else a spinner. */
class DownloadStateLambda(private val state: DownloadState?, private val kind: Byte) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        when (state) {
            Downloaded -> Icon(Icons.Rounded.CheckCircle, null, tint = Color(0xFF1ED760))
            is DownloadFailed -> Icon(Icons.Rounded.Warning, null, tint = Color.White)
            else -> CircularProgressIndicator(Modifier.size(16.dp), color = Color.White, strokeWidth = 2.dp)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}

/** Removes the song's download. */
class UndownloadAction(private val filePath: String?, private val trackId: String, private val context: Context, private val onDismiss: () -> Unit, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        onDismiss()
        DownloadManager.removeDownload(trackId)
    }
}

/** Downloads the song. */
class DownloadAction(private val filePath: String?, private val song: SongsModel, private val context: Context, private val onDismiss: () -> Unit, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        onDismiss()
        DownloadManager.downloadTrack(song)
    }
}

/** Cancels the song's download. */
class CancelDownloadAction(private val filePath: String?, private val trackId: String, private val onDismiss: () -> Unit, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        onDismiss()
        DownloadManager.cancel(trackId)
    }
}

/** Opens the song's radio: the mix playlist Spotify makes from it (ArtistRepository.lookup), else says it failed. */
class SongRadioAction(
    private val onDismiss: () -> Unit, private val scope: CoroutineScope, private val song: SongsModel,
    private val navController: NavController, private val context: Context, private val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        scope.launch {
            val id = runCatching { ServiceLocator.artistRepository().lookup("spotify:track:" + song.spotifyTrackId) }.getOrNull()
            if (id != null) navController.navigate(SpotifyUiUtils.playlistUri(id, song.title))
            else Toast.makeText(context, R.string.song_radio_failed, Toast.LENGTH_SHORT).show()
        }
    }
}

/** Opens the song's album page. */
class BrowseAlbumAction(private val onDismiss: () -> Unit, private val navController: NavController, private val song: SongsModel, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        onDismiss()
        navController.navigate(SpotifyUiUtils.albumUri(song.album, song.singer, song.albumId))
    }
}

/** Opens the song's (first) artist's page. */
class BrowseArtistAction(
    private val onDismiss: () -> Unit, private val scope: CoroutineScope, private val song: SongsModel,
    private val navController: NavController, private val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        navController.navigate(SpotifyUiUtils.artistUri(song.singer, song.artistIds.firstOrNull().orEmpty()))
    }
}

/** Whether the song is left out of the taste profile (the account's "ignoreinrecs" set): IgnoreInRecsCheck. */
class TasteCheckCoroutine(private val enabled: Boolean, private val uri: String, continuation: Continuation<*>?) : suspend (ProduceStateScope<Boolean?>) -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<Boolean?>) = IgnoreInRecsCheck(enabled, uri).run(scope)
}

/** The song's (first) artist and whether the account bans it (its "artistban" set); null while unknown. */
class ArtistCheckCoroutine(private val enabled: Boolean, private val uri: String, continuation: Continuation<*>?) : suspend (ProduceStateScope<Pair<String, Boolean>?>) -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<Pair<String, Boolean>?>) {
        if (!enabled) return
        scope.value = runCatching {
            val session = AppServices.currentSession()
            val track = session.spotifyWeb.fetchJson("https://api.spotify.com/v1/tracks/" + uri.substringAfterLast(':')) as JsonObject
            val artist = ((track["artists"] as JsonArray).first() as JsonObject)["uri"]!!.jsonPrimitive.content
            artist to session.extras.call(ServiceExtras.ARTIST_BAN, listOf(artist)).single()
        }.getOrNull()
    }
}

/** Whether the account has saved the episode (PlaybackController.resolveItems). */
class EpisodeCheckCoroutine(private val uri: String, continuation: Continuation<*>?) : suspend (ProduceStateScope<Boolean?>) -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<Boolean?>) {
        scope.value = runCatching { uri in PlaybackController.resolveItems(listOf(uri)) }.getOrNull()
    }
}

/** 0 includes or excludes the song from the taste profile ("ignoreinrecs"), 1 saves or unsaves the episode. */
class ToggleTasteAction(private val onDismiss: () -> Unit, private val state: MutableState<Boolean?>, private val uri: String, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        val flag = state.value == true
        if (kind.toInt() == 1) {
            PlaybackController.setTrackLiked(uri, !flag)
            state.value = !flag
        } else {
            collectionEdit { extras -> extras.write(ServiceExtras.IGNORE_IN_RECS, listOf(uri), removed = flag) }
        }
        onDismiss()
    }
}

/** Bans the song's artist, or unbans it (the account's "artistban" set, as ArtistCheckCoroutine read it). */
class ArtistBanAction(private val context: Context, private val song: SongsModel, private val onDismiss: () -> Unit, private val state: MutableState<*>, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        val (artist, banned) = state.value as? Pair<*, *> ?: return onDismiss()
        collectionEdit { extras -> extras.write(ServiceExtras.ARTIST_BAN, listOf(artist as String), removed = banned == true) }
        onDismiss()
    }
}

private val collectionScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/** Writes to the signed-in account's collection sets off the main thread; a failed write is logged. */
internal fun collectionEdit(edit: suspend (ServiceExtras) -> Unit) {
    collectionScope.launch {
        runCatching { edit(AppServices.currentSession().extras) }.onFailure { Log2.info("collection write: " + it.javaClass.simpleName) }
    }
}

/** Opens the equalizer: Settings, whose Playback tab holds its rows (JOBS 4.5: Settings > Playback > Equalizer, or the track menu). */
class EqualizerAction(private val onDismiss: () -> Unit, private val navController: NavController, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        onDismiss()
        navController.navigate("settings")
    }
}
