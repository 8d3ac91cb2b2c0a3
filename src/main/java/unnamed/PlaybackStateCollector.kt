/*
 * Reacts to a flow of readiness booleans, each passed from emit to collectState. A false value may
 * store a resumable snapshot in currentState on the shared controller. A later true value consumes
 * that snapshot, resets counters and launches at most one resume path. It then sets a 20-second
 * repeat block, applies audio quality and restores the volume if it is muted.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PlaybackStateCollector(
    val playback: PlaybackController2,
    scope: CoroutineScope,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        collectState(value)
    }

    suspend fun collectState(
        ready: Boolean,
    ) {
        if (!ready) {
            Telemetry.sink.report(null)
            val now = playback.clock()
            // The current item counts only within 5,000 ms of the last ad: now 12,000 and
            // lastAdTime 8,000 gives 4,000, so it is kept.
            var held =
                playback.currentState2
                    ?: playback.currentItem?.takeIf { now - playback.lastAdTime < 5_000L }
            // An existing snapshot is never overwritten here.
            if (playback.currentState == null && !playback.isPagePlaying) {
                playback.currentState =
                    held
                        ?.takeIf { !it.isPaused && !playback.active2 && it.item != null }
                        ?.let { it.copy(position = it.positionAt(now), timestamp = now) }
            }
            return
        }
        playback.lastDurationMs = playback.clock()
        playback.changeCount = 0
        playback.quietMode = false
        playback.relinquishedAt = null
        // O estado guardado ao sair é consumido aqui.
        val resume = playback.currentState
        // Cleared so a second ready value cannot resume the same state.
        playback.currentState = null
        val warm = playback.reloading
        val muted = playback.stopped
        if (playback.adBreakPending) {
            playback.currentTrackId = null
            playback.delayCheck()
        }
        val pageLed = playback.pageMirror != null
        val warmResume = resume != null
        val hasSession = playback.hasSession() != null
        // Decide como retomar a reprodução.
        when {
            muted                -> {
                playback.pageMirror = null
                if (resume != null) playback.appContext.logger?.invoke("page back: it mirrors a song played here, ${resume.item?.title} not resumed (the mirror plays its song again)")
            }
            warm                 -> {}
            pageLed              -> {
                // The streak is read now, before the launched coroutine runs.
                val streak = playback.missStreak
                playback.scope.launch { pickAndPlay(playback, streak) }
            }
            warmResume           -> playback.scope.launch { resumeTrack(playback, resume) }
            hasSession           -> {
                val streak = playback.missStreak
                playback.scope.launch { intentPlay(playback, streak) }
            }
            else                 -> {}
        }
        playback.repeatBlockUntil = playback.clock() + 20_000L
        // A stopped controller counts as "low", so the quality is always applied then.
        if ((if (playback.stopped) "low" else playback.audioQuality) != "auto") playback.applyAudioQuality()

        // Com o volume a zero, repõe o volume da página; falhas são ignoradas.
        runCatching {
            val volume = playback.fetchVolume()
            if (volume != 0.0) return@runCatching
            val server = playback.fetchPlayerState(false)
            // A non-positive page volume falls back to 1.0.
            if (server?.muted == true) playback.setVolume(playback.pageVolume?.takeIf { it > 0.0 } ?: 1.0)
        }
    }
}
