/*
 * Sets a playlist's published flag while holding the playback launcher's mutex, logs a refusal,
 * and reports the outcome to onDone.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.sync.withLock

private suspend fun profileListingSync(onDone: (Boolean) -> Unit, uri: String, published: Boolean) {
    val success = PlaybackLauncher.mutex.withLock {
        runCatching { AppServices.container().playlistApi().setPublished(uri, published) }
            .onFailure { Log.w("SpotifySync", "profile listing of $uri to $published refused: ${it.message}") }
            .isSuccess
    }
    // Runs only after the lock is released.
    onDone(success)
}
