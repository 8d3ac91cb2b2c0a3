package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The native engine as a listen-sync target ("spotify:engine"): [engine] supplies it
 * (NativeAudioEngine), [log] names its lines; it plays the song as the account's Spotify device.
 */
class SwitchEngine(
    private val scope: CoroutineScope,
    private val log: (String) -> Unit,
    private val engine: () -> Any,
) : MirrorTarget {
    private fun native(): NativeAudioEngine = engine() as NativeAudioEngine

    override suspend fun play(trackUri: String, positionMs: Long) {
        log("plays $trackUri")
        native().play(trackUri, trackUri, null, positionMs, null, null)
    }

    override suspend fun pause() {
        log("pauses")
        native().ensureInitialized().sendCommand("pause")
    }
}
