/*
 * prefetch() opens manifest m with the stream's headers, loads it, and returns any thrown error as
 * a failed Result.
 */
package unnamed

import app.galnezo.extensions.AudioStream

internal class StreamPrefetchCoroutine(
    private val m: String,
    private val stream: AudioStream,
) {
    suspend fun prefetch(): Result<Unit> {
        return runCatching {
            DashManifestOpener.open(m, stream.headers).load()
        }
    }
}
