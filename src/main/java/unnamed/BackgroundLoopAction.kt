/*
 * Suspends while the sync controller's player runs pauseAfterDelay, adding nothing else.
 */
package unnamed

internal class BackgroundLoopAction(private val sync: PlaybackSyncController) {
    suspend fun run() {
        sync.player.pauseAfterDelay()
    }
}
