/*
 * Runs the owner's player-state pause-after-delay step as a suspending action.
 */
package unnamed

class PendingActionRunner(
    private val owner: PlaybackSyncController,
) {
    suspend fun run() {
        owner.playerState.pauseAfterDelay()
    }
}
