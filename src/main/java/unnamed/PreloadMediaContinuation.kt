/*
 * Preloads one audio item: it starts chunk prefetch through a per-id CDN fetcher and waits for it,
 * fetches the server certificate, prepares the player, then requests a licence early using a PSSH
 * box. A CDN failure is only logged. If no PSSH is found, the licence is left for load time.
 * Player work runs on the engine's player dispatcher, and at most one pending licence call is kept
 * per media id.
 */
package unnamed

import android.os.Handler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PreloadMediaContinuation(
    private val engine: PlayerEngine,
    private val media: MediaRequest,
    private val licence: LicenceRequest,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val key = "galnezo-cdn://audio/${media.id}"
        // One fetcher per audio id, shared between preloads.
        val fetcher = engine.cdnFetchers.getOrPut(key) { CdnAudioFetcher(media = media, context = engine.context, engine.logger) }
        val job = scope.launch { fetcher.preloadChunks() }
        fetcher.activeRequest = job
        // runCatching keeps a failed prefetch from stopping the licence steps below.
        val cdn = runCatching { job.join() }
        cdn.exceptionOrNull()?.let { engine.logger("preload ${media.name}: CDN failed: ${it.message}") }

        engine.fetchServerCertificate(licence)
        // Prepare the player on its own dispatcher.
        withContext(engine.playerDispatcher) { engine.prepareIfNeeded() }

        // Look for the Widevine PSSH box in the first segment, else use the one from the media.
        val firstChunk = fetcher.segments[0L]
        val pssh = firstChunk?.let {
            findPsshBox(it, byteArrayOf(-19, -17, -117, -87, 121, -42, 74, -50, -93, -56, 39, -36, -43, 29, 33, -19), 0, it.size)
        } ?: media.pssh
        if (pssh == null) {
            engine.logger("preload ${media.name}: no pssh, licence at load")
            return
        }

        val format = my2(
            ly2().apply {
                m = ao5.p("audio/mp4a-latm")
                q = vx1(ux1(vi0.d, null, "video/mp4", pssh))
            },
        )
        withContext(engine.playerDispatcher) {
            // Skips the request if a licence call for this id is already pending.
            if (engine.pendingCalls.containsKey(media.id)) return@withContext
            val next = withContext(Handler(engine.exo.l.v).asCoroutineDispatcher()) {
                engine.drm.a(null, format)
            }
            if (next != null) engine.pendingCalls[media.id] = next
            engine.logger("preload ${media.name}: first segment in memory, licence requested")
        }
    }
}
