package unnamed

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.music.spotui.data.entity.SongsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// The immersive player's model (PlayerComposablesKt.PlayerContent and its panes): what the screen
// is handed and what its controls call. The classes are absent from the tree; each holds what the
// player's composables read from it, filled from the app's queue player (PlaybackController,
// ConfigFlow) by PlayerScreen.

/** What the player screen shows of the current track. */
class PlayerScreenState(
    @JvmField val song: SongsModel?,
    @JvmField val title: String,
    @JvmField val artist: String,
    @JvmField val artworkUrl: String,
    @JvmField val trackUri: String,
    @JvmField val contextName: String,
    @JvmField val isPlaying: Boolean,
    @JvmField val isLoading: Boolean,
    @JvmField val positionMs: Long,
    @JvmField val durationMs: Long,
    @JvmField val liked: Boolean,
    @JvmField val explicit: Boolean,
    @JvmField val shuffleOn: Boolean,
    @JvmField val repeatMode: Int,
    /** The stream's quality as the badge names it ("" when unknown). */
    @JvmField val quality: String,
) {
    @JvmField val isAd: Boolean = false
    @JvmField val smartShuffle: Boolean = false
    @JvmField val swipeEnabled: Boolean = true
    /** When the running sleep timer pauses playback (elapsed realtime), or null while none runs. */
    @JvmField val sleepTimer: Long? = SleepTimer.endsAt.takeIf { PlaybackController.sleepTimer?.isActive == true }
    @JvmField val glow: GlowSpec? = null
    @JvmField val transition: ArtworkTransition? = null

    /** The song's id (the uri's last part), as the lyric strip and the progress key on it. */
    @JvmField val trackId: String = trackUri.substringAfterLast(':')
    /** The position as the progress and the lyric strip read it, live between the route's ticks. */
    @JvmField val position: () -> Long = { PlaybackController.position() }
    @JvmField val duration: Long = durationMs
    @JvmField val isBuffering: Boolean = isLoading
    @JvmField val badgeHidden: Boolean = isAd
    /** An AutoMix transition under way (AutoMix is not in the build, so none). */
    @JvmField val mixTransition: TransitionInfo? = null
}

/** The header's actions: close the player and open the song's context. */
class HeaderActions(@JvmField val onClose: () -> Unit, @JvmField val onOpenContext: () -> Unit)

/** Play or pause. */
class PlaybackActions(@JvmField val onPlayPause: () -> Unit)

/** Shuffle on or off. */
class ShuffleActions(@JvmField val onToggle: () -> Unit)

/** The next repeat mode (off, all, one). */
class RepeatActions(@JvmField val onCycle: () -> Unit)

/** Everything the player's controls call. */
class PlayerHooks(
    @JvmField val header: HeaderActions,
    @JvmField val playback: PlaybackActions,
    @JvmField val shuffle: ShuffleActions,
    @JvmField val repeat: RepeatActions,
    @JvmField val onToggleLike: () -> Unit,
    @JvmField val onSeek: (Long) -> Unit,
    @JvmField val onArtist: () -> Unit,
    @JvmField val onQueueItem: (Int) -> Unit,
    @JvmField val onRemoveQueueItem: (Int) -> Unit,
    @JvmField val onMoveQueueItem: (Int, Int) -> Unit,
)

/** A song of the queue with its place in it. */
class PlayerQueueItem(@JvmField val song: SongsModel, @JvmField val index: Int)

/** The songs around the current one. */
class PlaybackSnapshot(@JvmField val previousSong: SongsModel?, @JvmField val nextSong: SongsModel?)

/** The queue: songs queued by hand, then the rest of the playing list. */
class QueueSnapshot(@JvmField val userQueue: List<PlayerQueueItem>, @JvmField val contextQueue: List<PlayerQueueItem>)

/** The player's shared state: the neighbours, the queue, a Connect device and the volume tick. */
object PlayerStore {
    @JvmField val playback = MutableStateFlow(PlaybackSnapshot(null, null))
    @JvmField val queue = MutableStateFlow(QueueSnapshot(emptyList(), emptyList()))
    @JvmField val connection: StateFlow<Any?> = PlaybackController.connectedDeviceFlow
    @JvmField val volumeTick: MutableIntState = mutableIntStateOf(0)
    /** Uris of the songs liked here. */
    @JvmField val liked = MutableStateFlow<Set<String>>(emptySet())

    /**
     * Likes what plays now, or takes the like back (the player's Like, the session's); a Spotify
     * song's like is the account's (the library outbox, as the song menu's Add to Liked Songs).
     * Whether it is liked now.
     */
    fun toggleLike(): Boolean {
        val item = PlaybackController.currentItemFlow.value
        val uri = item.uri
        val like = uri !in liked.value
        liked.value = if (like) liked.value + uri else liked.value - uri
        item.song?.spotifyTrackId?.takeIf { it.isNotBlank() }?.let { PlaybackController.setTrackLiked("spotify:track:$it", like) }
        // The session's Like follows (the car, the lock screen).
        ConfigFlow.player?.let(ConfigFlow::publish)
        return like
    }
}

/** A glow behind the artwork (none is set: the player draws it only when a track gives one). */
class GlowSpec(@JvmField val color: Long, @JvmField val radius: Float)

/** A running artwork change: its progress from 0 to 1. */
class ArtworkTransition(@JvmField val progress: MutableFloatState = mutableFloatStateOf(0f)) {
    fun isActive(): Boolean = progress.floatValue < 1f
}

/** A looked-up video url, or the failure of the look-up. */
class CachedUrl(private val value: Any?) {
    fun unbox_impl(): Any? = value

    companion object {
        @JvmStatic fun isFailure_impl(value: Any?): Boolean = value is Throwable
    }
}

/** The artwork the screen shows, and the one it is changing to. */
class ScaleState(private val scope: CoroutineScope) {
    private val current = mutableStateOf<String?>(null)
    private val pending = mutableStateOf<String?>(null)
    fun getCurrentArtwork(): String? = current.value
    fun getPendingArtwork(): String? = pending.value
    fun progress(): Float = if (pending.value == null) 1f else 0f

    fun load(url: String?) {
        pending.value = url
        current.value = url
        pending.value = null
    }
}

/** The device's music volume, 0 to 1. */
class SystemVolumeController(private val manager: AudioManager, private val scope: CoroutineScope) {
    fun currentVolume(): Float {
        val max = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        return if (max <= 0) 0f else manager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / max
    }

    fun setVolume(level: Float) {
        val max = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        manager.setStreamVolume(AudioManager.STREAM_MUSIC, (level.coerceIn(0f, 1f) * max).toInt(), 0)
        this.level.set(level.coerceIn(0f, 1f))
    }

    /** The level the volume row shows: the last one set here, else the system's. */
    @JvmField val level = Level()

    inner class Level {
        private val shown = androidx.compose.runtime.mutableFloatStateOf(-1f)

        fun current(): Float = shown.floatValue.takeIf { it >= 0f } ?: currentVolume()

        internal fun set(value: Float) { shown.floatValue = value }
    }

    /** Follows the system volume into level until the returned stop is called. */
    fun follow(context: Context, level: MutableFloatState): () -> Unit {
        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) { level.floatValue = currentVolume() }
        }
        context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, observer)
        return { context.contentResolver.unregisterContentObserver(observer) }
    }
}

/** A music video behind the artwork for a track, when one is found. */
class BackgroundVideo(@JvmField val trackUri: String?, @JvmField val url: String?)

/** Finds the background video of the playing track. No video source is in the sources: it finds none. */
class PlayerVideoViewModel : ViewModel() {
    @JvmField val videoState = MutableStateFlow(BackgroundVideo(null, null))

    fun load(trackUri: String, allowed: Boolean) {
        videoState.value = BackgroundVideo(trackUri, null)
    }
}

/** The background videos' store. */
object VideoCache {
    @JvmStatic fun getInstance(): VideoCache = this
}

/** The video urls found before, by track. */
object CacheLookup {
    private val urls = HashMap<String, String>()
    @JvmStatic fun cachedUrlFor(trackUri: String): CachedUrl? = urls[trackUri]?.let { CachedUrl(it) }
}

/** The videos already on the device. */
object VideoCacheIndex {
    @JvmStatic fun contains(url: String): Boolean = false
}

/** Cover urls as the player keys them (trimmed; blank is none). */
object CoverUrls {
    @JvmStatic fun normalize(url: String): String? = url.trim().ifBlank { null }
}

/** Whether the device is a low-end one or runs restricted (the background video's gates). */
object DeviceCapabilities {
    @JvmStatic fun isLowEnd(): Boolean =
        (ServiceLocator.context().getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager).isLowRamDevice

    @JvmStatic fun isRestricted(): Boolean = true
}

/** The player settings the screen reads. */
class PlayerPrefs(@JvmField val backgroundVideo: Boolean)

class AppSettings(private val player: PlayerPrefs) {
    fun getPlayer(): PlayerPrefs = player
}

/** The settings as a flow: background video from settings_prefs (canvas_enabled, off by default). */
object SettingsRepository {
    @JvmField val settings: StateFlow<AppSettings> = MutableStateFlow(
        AppSettings(PlayerPrefs(ServiceLocator.context().getSharedPreferences("settings_prefs", 0).getBoolean("canvas_enabled", false))),
    )
}

/** What LocalPlayerConfig provides to the handle: the collapse it runs on a drag down. */
class PlayerStateHolder(@JvmField val onCollapse: () -> Unit)

/** Two no-capture initialisers: 16 the handle's holder (none), 17 the pane index (0). */
class Factories(private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? = if (kind.toInt() == 17) mutableIntStateOf(0) else null
}

/** Closes a dialog or sheet: its flag goes false. */
class FlagDismiss(private val flag: MutableState<Boolean>, private val kind: Byte) : Function0<Unit> {
    override fun invoke() { flag.value = false }
}

/** Kind 1 (the song menu's Go to queue) opens the queue pane (1); kind 4 (back) goes back to the plain layout (0). */
class CollapseAction(private val pane: MutableIntState, private val kind: Byte) : Function0<Unit> {
    override fun invoke() { pane.intValue = if (kind.toInt() == 1) 1 else 0 }
}
