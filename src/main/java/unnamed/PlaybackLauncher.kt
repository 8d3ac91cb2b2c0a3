package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/** Playlist edits that outlive the page that asked for them. */
object PlaybackLauncher {
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Takes the track out of the playlist ([playlistId]: an id or a spotify:playlist: uri) through
     * the signed-in web client; [onDone] hears on the main thread whether Spotify took it.
     */
    /** Adds the track uris at the playlist's end ([playlistId] as for [removeTrack]); [onDone] as there. */
    @JvmStatic
    fun addTracks(playlistId: String, uris: List<String>, onDone: (Boolean) -> Unit) {
        scope.launch {
            val ok = runCatching {
                val client = AppServices.spotifyClient ?: error("signed out")
                val body = buildJsonObject { putJsonArray("uris") { uris.forEach { add(kotlinx.serialization.json.JsonPrimitive(it)) } } }
                val id = playlistId.substringAfterLast(':')
                client.requestWithDefaults("POST", "https://api.spotify.com/v1/playlists/$id/tracks", body.toString()).first in 200..299
            }.getOrDefault(false)
            withContext(Dispatchers.Main) { onDone(ok) }
        }
    }

    @JvmStatic
    fun removeTrack(context: Context, playlistId: String, trackId: String, onDone: (Boolean) -> Unit) {
        scope.launch {
            val ok = runCatching {
                val client = AppServices.spotifyClient ?: error("signed out")
                val body = buildJsonObject {
                    putJsonArray("tracks") { addJsonObject { put("uri", "spotify:track:$trackId") } }
                }
                val id = playlistId.substringAfterLast(':')
                client.requestWithDefaults("DELETE", "https://api.spotify.com/v1/playlists/$id/tracks", body.toString()).first in 200..299
            }.getOrDefault(false)
            withContext(Dispatchers.Main) { onDone(ok) }
        }
    }
}
