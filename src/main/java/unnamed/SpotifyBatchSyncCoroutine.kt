/*
 * Saves track URIs to the Spotify library in batches of 50 and stops at the first failed batch. It
 * marks the tracks that were saved, bumps likeSyncCount if any were saved, and reports whether
 * every batch succeeded to onDone.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope

class SpotifyBatchSyncCoroutine(
    private val uris: List<String>,
    private val onDone: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var synced = 0
        val result = runCatching {
            for (batch in uris.chunked(50)) {
                SpotifyServices.client().library().saveTracks(batch)
                synced += batch.size
            }
        }
        result.exceptionOrNull()?.let { failure ->
            Log.w("SpotifySync", "like ${uris.size} songs failed after $synced: ${failure.message}")
        }
        val success = result.isSuccess
        // Only tracks from batches that were fully saved are marked. With 120 URIs and a failure
        // in the second batch, synced is 50, so only the first 50 are marked.
        for (track in uris.take(synced)) {
            PlaybackController.adPending[track] = true
        }
        if (synced > 0) {
            val counter = PlaybackController.likeSyncCount
            counter.value = counter.value + 1
        }
        onDone(success)
    }
}
