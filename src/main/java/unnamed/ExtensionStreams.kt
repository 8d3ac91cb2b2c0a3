package unnamed

import android.net.Uri
import androidx.media3.datasource.DataSpec
import com.music.spotui.data.entity.SongsModel
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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

    /** The latest [play]: an earlier one whose stream comes after it gives way (the later song plays). */
    @Volatile
    private var latest = 0

    /** The extension whose stream the queue player plays now, if any (the player's source line). */
    @JvmStatic
    fun currentSource(): String? = ConfigFlow.currentTrack()?.let { sources[it.uri.toString()] }

    /**
     * Whether [uri] is taken here (an audio-source extension runs and has not already declined it);
     * [songs] are the list it is played in (a page's songs, named [contextName]), which the queue plays on.
     */
    @JvmStatic
    @JvmOverloads
    fun play(uri: String, songs: List<SongsModel> = emptyList(), contextName: String? = null): Boolean {
        if (declined.remove(uri) || !uri.startsWith("spotify:track:") || AppState.audioSources.value.isEmpty()) return false
        val trackId = uri.substringAfterLast(':')
        val request = ++latest
        val started = ConfigFlow.started
        scope.launch {
            // A link names only the track: its row (album, artists: the player's Go to album / artist) is read here,
            // as the loader, which keeps no row, would read it.
            val songs = songs.ifEmpty { withContext(Dispatchers.IO) { listOfNotNull(StreamResolver.fetchSongWithTimeout(trackId)) } }
            val loaded = withContext(Dispatchers.IO) { runCatching { TrackStreamLoader(trackId, songs, null)() }.getOrNull() }
            if (request != latest || started != ConfigFlow.started) return@launch
            if (loaded == null) {
                declined.add(uri)
                PlaybackController.p0(uri)
                return@launch
            }
            val start = loaded.queue[loaded.startIndex]
            // The list's own row, with its album and artists (the player's Go to album / artist), when it has one.
            val song = songs.firstOrNull { it.url == uri } ?: SongsModel(start.id.toInt(), start.title, start.album, start.artist, start.coverUri.toString(),
                uri, trackId, false, start.durationMs, "")
            TrackStreamPlayCoroutine({ true }, song, loaded.stream)()
            for (s in songs) ConfigFlow.songCache[s.url] = s
            ConfigFlow.songCache[song.url] = song
            loaded.stream.source?.let { sources[song.url] = it }
            val items = loaded.queue.mapIndexed { i, t -> if (i == loaded.startIndex) t.copy(contentUri = Uri.parse(song.url)) else t }
            Log2.log("audio: ${song.title} from ${loaded.stream.source ?: "an extension"}")
            ConfigFlow.playQueue(items, loaded.startIndex, name = contextName ?: loaded.stream.source,
                uri = PlaybackController.contextUriOf(contextName))
        }
        return true
    }

    /**
     * Where the queue player reads a queued Spotify song (its uri spotify:track:, as [play], Play next,
     * Add to queue and a page's later songs leave it): while an audio-source extension runs, the stream
     * it gives for the song, with its headers (kept for the song's later reads); otherwise [spec] as it is.
     */
    @JvmStatic
    fun resolve(spec: DataSpec): DataSpec {
        val uri = spec.uri.toString()
        if (!uri.startsWith("spotify:track:") || AppState.audioSources.value.isEmpty()) return spec
        val trackId = uri.substringAfterLast(':')
        val stream = StreamResolver.streams[trackId] ?: runBlocking {
            val song = ConfigFlow.songCache[uri]
            runCatching { TrackStreamLoader(trackId, listOfNotNull(song), song)() }.getOrNull()?.stream
        }?.takeIf { it.url.isNotEmpty() } ?: return spec
        StreamResolver.cacheStream(trackId, stream)
        stream.source?.let { sources[uri] = it }
        Log2.log("audio: $uri from ${stream.source ?: "an extension"}")
        return spec.withUri(Uri.parse(stream.url)).withAdditionalHeaders(stream.headers)
    }
}
