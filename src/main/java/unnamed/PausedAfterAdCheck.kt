package unnamed

import kotlinx.coroutines.delay

/**
 * Resumes a track that is still paused after the ad break although nobody paused it.
 */
private class PausedAfterAdCheck(
    private val playback: PlaybackController2,
    private val uri: String,
    private val playedAt: Long?,
) {
    /**
     * Resumes only if every check still holds after the wait; another item, an ad, a session, a
     * newer play time or a pending seek cancels it.
     */
    suspend fun run() {
        delay(1200L)
        val player = playback.stateFlow.value ?: return
        if (player.currentItem?.uri != uri || player.isPlaying) return
        if (playback.active2) return
        if (playback.adBreakFlag.value) return
        if (playback.mediaSession != null) return
        // The player handle must still carry the play time this check was started for.
        if (playback.playerHandle?.third != playedAt) return
        if (playback.isPagePlaying() || playback.isAdPlaying()) return
        if (playback.hasPendingSeek) return
        playback.appContext.logger?.invoke("paused after the ad break, nobody paused: ${player.currentItem?.title} resumed")
        // A failed resume is swallowed, so this check never throws.
        runCatching {
            playback.resumePlayback()
        }
    }
}
