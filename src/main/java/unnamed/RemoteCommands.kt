package unnamed

import android.os.SystemClock
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * The watch's /orpheon/listen messages: what the watch plays now (MessageTask's kind 2, an R8-merged
 * class that stays out). It becomes the now-playing snapshot PlaybackEngines.getCurrentState reads,
 * forgotten 60 s after the song's end (PlaybackEngines.handler) or when the watch stops.
 */
@Suppress("ClassName")
object remote {
    fun onRemoteCommand(message: JsonObject) {
        val handler = PlaybackEngines.mainHandler
        handler.removeCallbacks(PlaybackEngines.handler)
        val uri = message.text("uri")
        if (message.text("stopped") == "true" || uri.isBlank()) {
            // The engine is stopped only if a snapshot existed and the phone's own player is not on.
            if (PlaybackEngines.snapshot != null) {
                PlaybackEngines.snapshot = null
                if (!LocalPlayback.state.value) {
                    (PlaybackEngines.engines[PlaybackEngines.lastEngineKey] as ListenSyncEngine?)?.stopSync("the watch stopped", true)
                }
            }
            return
        }
        val durationMs = message.text("durationMs").toLongOrNull() ?: 0L
        val positionMs = message.text("positionMs").toLongOrNull() ?: 0L
        val playing = message.text("playing") == "true"
        val artists = (message["artists"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
        val ids = if (uri.startsWith("spotify:track:")) mapOf("spotify" to uri.substringAfterLast(':')) else emptyMap()
        val track = Track3(ids, message.text("name"), artists, durationMs)
        PlaybackEngines.snapshot = TimedValue(
            SystemClock.elapsedRealtime(),
            LocalNowState(track, true, playing, positionMs, durationMs, null, false, playing, 1.0f, false, null, null, ""),
        )
        Log2.log("watch plays ${track.name} (${if (playing) "playing" else "paused"} at ${positionMs / 1000} s)")
        if (LocalPlayback.state.value) return
        // The snapshot is forgotten 60 s after the song's expected end.
        if (playing && durationMs > 0L) handler.postDelayed(PlaybackEngines.handler, maxOf(0L, durationMs - positionMs) + 60_000L)
    }

    private fun JsonObject.text(key: String): String = (this[key] as? JsonPrimitive)?.contentOrNull.orEmpty()
}

/** The player channel (PlayerChannel) as the watch asks it: whether the channel's account is signed in here. */
object PlayerChannel2 {
    fun isReady(): Boolean = when (PlayerChannel.current()) {
        "ytmusic" -> YtMusicManager.isAvailable()
        "none" -> false
        else -> AppServices.spotifyClient?.hasCachedToken() == true
    }
}

/** The engine key PlaybackEngines picks now ("spotify:engine", "spotify", "ytmusic", "none"). */
object ActiveEngine {
    fun current(): String = PlaybackEngines.resolveEngineKey()
}

/** The watch's question handler by the name WatchSendCoroutine calls it. */
object WearQueryHandler {
    suspend fun query(context: android.content.Context, path: String, detail: String): String =
        OrpheonQueryHandler.handleQuestion(context, path, detail)
}
