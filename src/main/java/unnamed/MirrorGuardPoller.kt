package unnamed

import app.galnezo.extensions.MirrorGuard
import kotlinx.coroutines.delay

/**
 * Polls playback while the mirror guard has an active session. Sleeps until the
 * current check would expire plus 500 ms, applies a block when the guard reports
 * one, and stops as soon as the guard has no active session.
 */
suspend fun mirrorGuardPoller() {
    // With no active session nothing is polled, not even once.
    if (AppState.mirrorGuard.active == null) return
    // A null remaining time waits only the 500 ms margin, so the check runs after the current one
    // expires.
    delay((AppState.mirrorGuard.remainingMs() ?: 0L) + 500)
    while (true) {
        val (playing, uri) = PlaybackController.getPlayerState()
        // Read again after the suspending player call, since the session may have ended meanwhile.
        val active = AppState.mirrorGuard.active
        if (active != null) {
            AppState.mirrorGuard.check(playing, uri)?.let {
                AppState.applyBlock(active.extensionId, it)
            }
        }
        // The check or block may end the session, so re-test before sleeping again.
        if (AppState.mirrorGuard.active == null) return
        delay((AppState.mirrorGuard.remainingMs() ?: 0L) + 500)
    }
}
