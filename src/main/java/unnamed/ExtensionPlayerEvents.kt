package unnamed

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The player's events for the extensions that listen: each song the player starts goes to them as
 * a "track" event (ExtensionTrackEmitter), each change of play/pause as a "playback" state
 * (ExtensionManager.playbackEvents, handed on by PlaybackEventEmitter). Both come from what the
 * player publishes (PlaybackController.currentItemFlow, isPlayingFlow).
 */
object ExtensionPlayerEvents {
    /** The song as the extensions read it. */
    fun trackJson(song: com.music.spotui.data.entity.SongsModel): String = buildJsonObject {
        put("id", song.spotifyTrackId); put("uri", song.url); put("title", song.title); put("artists", song.singer)
        put("album", song.album); put("durationMs", song.durationMs)
    }.toString()

    suspend fun run() = coroutineScope {
        // Off the main thread: each emit waits for the extension's hook (3 s at most).
        launch(kotlinx.coroutines.Dispatchers.Default) { PlaybackEventEmitter().run() }
        launch {
            PlaybackController.isPlayingFlow.collect { playing ->
                val song = PlaybackController.currentItemFlow.value.song ?: return@collect
                ExtensionManager.playbackEvents.trySend(buildJsonObject {
                    put("playing", playing); put("uri", song.url); put("positionMs", PlaybackController.position())
                }.toString())
            }
        }
        PlaybackController.currentItemFlow.mapNotNull { it.song }.distinctUntilChanged { a, b -> a.url == b.url }.collect { song ->
            val json = trackJson(song)
            for ((id, runtime) in AppState.runtimes) {
                if (runtime.listens("track")) AppState.scope.launch { ExtensionTrackEmitter(runtime, json, id)() }
            }
        }
    }
}
