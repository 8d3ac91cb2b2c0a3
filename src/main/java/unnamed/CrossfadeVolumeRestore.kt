package unnamed

import kotlinx.coroutines.delay

/** Waits out the crossfade plus 6s; if a crossfade is still marked in progress by then, the
 * volume is restored. */
internal suspend fun restoreCrossfadeVolume(remainingMs: Long, playback: PlaybackController2) {
    // With remainingMs 4000 this waits 10s, and the log reports "10s".
    delay(remainingMs + 6_000L)
    if (playback.crossfading) {
        playback.options.log?.invoke(
            "crossfade left the sound down ${(remainingMs + 6_000L) / 1_000L}s: volume restored",
        )
        // Forced, so the volume comes back even though a crossfade is still marked in progress.
        playback.finishReload(force = true)
    }
}
