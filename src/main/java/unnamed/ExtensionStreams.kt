package unnamed

import android.net.Uri
import com.music.spotui.data.entity.SongsModel
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Spotify tracks played from an audio-source extension's stream: while one runs, a track the app
 * is asked to play goes to TrackStreamLoader first, and the stream it gives plays on the app's
 * queue player; without a stream the track goes on to the Spotify engines (PlaybackController.p0).
 */
object ExtensionStreams {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Tracks the extensions gave no stream for, on their way back to p0. */
    private val declined: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /** The extension that gave each stream it played, by the stream's url. */
    private val sources: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    /** The extension whose stream the queue player plays now, if any (the player's source line). */
    @JvmStatic
    fun currentSource(): String? = ConfigFlow.currentTrack()?.let { sources[it.uri.toString()] }

    /** Whether [uri] is taken here (an audio-source extension runs and has not already declined it). */
    @JvmStatic
    fun play(uri: String): Boolean {
        if (declined.remove(uri) || !uri.startsWith("spotify:track:") || AppState.audioSources.value.isEmpty()) return false
        val trackId = uri.substringAfterLast(':')
        scope.launch {
            val loaded = withContext(Dispatchers.IO) { runCatching { TrackStreamLoader(trackId, emptyList(), null)() }.getOrNull() }
            if (loaded == null) {
                declined.add(uri)
                PlaybackController.p0(uri)
                return@launch
            }
            val start = loaded.queue[loaded.startIndex]
            val song = SongsModel(start.id.toInt(), start.title, start.album, start.artist, start.coverUri.toString(),
                loaded.stream.url, trackId, false, start.durationMs, "")
            TrackStreamPlayCoroutine({ true }, song, loaded.stream)()
            ConfigFlow.songCache[song.url] = song
            loaded.stream.source?.let { sources[song.url] = it }
            val items = loaded.queue.mapIndexed { i, t -> if (i == loaded.startIndex) t.copy(contentUri = Uri.parse(song.url)) else t }
            Log2.log("audio: ${song.title} from ${loaded.stream.source ?: "an extension"}")
            ConfigFlow.playQueue(items, loaded.startIndex, name = loaded.stream.source)
        }
        return true
    }
}
