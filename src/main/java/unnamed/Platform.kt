package unnamed

import android.view.SurfaceView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The music-video player: the video of the song now playing (by its song id), played without
 * sound on its own ExoPlayer in step with the song.
 */
object Platform {
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Whether the app's UI is started (the video plays only then). */
    @JvmField
    @Volatile
    var M = false

    /** Whether a listen-along session drives the video. */
    @JvmField
    @Volatile
    var K = false

    /** Whether the music video shows in place of the artwork. */
    @JvmField
    val c = MutableStateFlow(false)

    /** How many people share the video in a duo session. */
    @JvmField
    @Volatile
    var N = 0

    /** The song the video belongs to, "" when none; p, q, r: its track id, title and start position. */
    @JvmField
    @Volatile
    var t = ""

    @JvmField
    @Volatile
    var p = ""

    @JvmField
    @Volatile
    var q = ""

    @JvmField
    @Volatile
    var r = 0L

    /** The video's state. */
    @JvmField
    val b = MutableStateFlow<VideoState>(DefaultState)

    /** Whether the video shows in picture-in-picture. */
    @JvmField
    val e = MutableStateFlow(false)

    /** The lookup of the video for t; B: the loads by song id; k, l, j: the position sync, the start and the pause jobs. */
    @JvmField
    var i: Job? = null

    @JvmField
    val B: MutableMap<String, Job> = java.util.concurrent.ConcurrentHashMap()

    @JvmField
    var k: Job? = null

    @JvmField
    var l: Job? = null

    @JvmField
    var j: Job? = null

    /** Run once the video is ready; dropped when the UI stops. */
    @JvmField
    var H: (() -> Unit)? = null

    /** The video position in ms when it stopped. */
    @JvmField
    @Volatile
    var v = 0L

    /** The video's width over its height. */
    class AspectRatio {
        @Volatile
        private var ratio = 16f / 9f

        fun set(value: Float) {
            ratio = value
        }

        fun h(): Float = ratio
    }

    @JvmField
    val f = AspectRatio()

    /** What the session looked up, kept until sign-out: items by id (guarded by [lock]) and ids. */
    @JvmField
    val lock = Any()

    @JvmField
    val cachedItems: MutableMap<String, Any> = HashMap()

    @JvmField
    val cachedIds: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    private var player: ExoPlayer? = null

    @JvmField
    var surface: SurfaceView? = null

    /** The video's player, null until a video was played. */
    @JvmStatic
    fun l(): ExoPlayer? = player

    /** The video for songId (track id, title), to start at positionMs. */
    @JvmStatic
    fun s(songId: String, trackId: String, title: String, positionMs: Long) {
        t = songId
        p = trackId
        q = title
        r = positionMs
        i?.cancel()
        // A video is known only once a source gave one for the song; until then none shows.
        b.value = DefaultState
    }

    /** Plays a loaded video from its position, muted, in step with the song. */
    @JvmStatic
    fun B(state: VideoLoadedState) {
        if (!M) return
        val exo = player ?: ExoPlayer.Builder(ServiceLocator.context()).build().also { player = it }
        exo.volume = 0f
        surface?.let { exo.setVideoSurfaceView(it) }
        exo.setMediaItem(MediaItem.fromUri(state.videoUrl), state.positionMs)
        exo.prepare()
        exo.playWhenReady = true
        b.value = PlayingState(state.songId, state.videoUrl)
    }

    /** No video for the song now: stops the one shown. */
    @JvmStatic
    fun x() {
        i?.cancel()
        player?.let {
            it.playWhenReady = false
            it.stop()
        }
        t = ""
        b.value = DefaultState
    }

    /** Takes the video off its surface (the UI went away). */
    @JvmStatic
    fun e() {
        surface?.let { player?.clearVideoSurfaceView(it) }
        surface = null
    }

    /** Forgets what was kept of the last video: where it stopped and its shape. */
    @JvmStatic
    fun clearCaches() {
        v = 0L
        f.set(16f / 9f)
    }
}
