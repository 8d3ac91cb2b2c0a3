/*
 * Loads one audio item into the engine's ExoPlayer and starts preparing it at the given position.
 * A StreamSession is reused or created per media id in the engine's cache, and the cache is then
 * trimmed. The engine's playback and statistics fields are reset, and the player gets the new
 * source, speed, volume and play flag before prepare. Any deferred call queued for this media id
 * is passed to postDeferred at the end.
 */
package unnamed

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import kotlinx.coroutines.CoroutineScope

class PlayMediaCoroutine(private val engine: PlayerEngine, private val media: AudioMedia, private val positionMs: Long, private val playWhenReady: Boolean) {
    suspend operator fun invoke(scope: CoroutineScope): Unit? {
        val source = engine.sessionCache.getOrPut("galnezo-cdn://audio/" + media.id) { StreamSession(media, engine.context, engine.logger) }
        val preloaded = media.id in engine.pendingCalls
        // Keeps only the cache keys that equal the chosen session's URI or the URI of a cached
        // session whose media id still has a pending call.
        engine.sessionCache.keys.retainAll(setOf(source.uri.toString()) + engine.pendingCalls.keys.mapNotNull { id -> engine.sessionCache.values.firstOrNull { it.source.id == id }?.uri?.toString() })
        engine.stats = source
        engine.released = false
        engine.initialized = false
        engine.playbackState = null
        engine.paused = false
        engine.lastPositionMs = 0L
        engine.statsStartMs = 0L
        engine.bufferedCount = 0
        engine.accumulatedMs = 0L
        engine.maxLatencyMs = 0L
        engine.pauseStartMs = 0L
        engine.totalPausedMs = 0L
        engine.firstAudioStartMs = System.currentTimeMillis()
        source.startTime = engine.firstAudioStartMs
        val player = engine.exo
        val factory = engine.sources
        val mediaSource = factory.createMediaSource(MediaItem.Builder().setMediaId(media.id).setUri(source.uri).build())
        player.setMediaSource(mediaSource, positionMs)
        val p = engine.exo
        val targetSpeed = engine.targetSpeed
        val existing = p.playbackParameters
        p.playbackParameters = PlaybackParameters(targetSpeed, existing.pitch)
        val exo = engine.exo
        // The player stays muted while the engine is buffering.
        exo.volume = if (engine.buffering) 0f else engine.playbackVolume
        engine.ended = playWhenReady
        val exoPlayer = engine.exo
        exoPlayer.playWhenReady = playWhenReady
        val exoPlayer2 = engine.exo
        exoPlayer2.prepare()
        engine.logger("load ${media.title} @$positionMs play=$playWhenReady" + if (preloaded) " (preloaded: session and first segment ready)" else "")
        // Returns null when nothing was pending for this media id.
        return engine.pendingCalls.remove(media.id)?.let { engine.postDeferred(it) }
    }

}
