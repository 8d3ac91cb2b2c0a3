/*
 * Feeds every value of the player connection's lock flow to a PlayerLockAction.
 */
package unnamed

class ScheduledTaskRunner(
    private val playerController: PlayerController,
) {
    suspend operator fun invoke() {
        playerController.connection.lock.collect(
            PlayerLockAction(playerController, 1),
        )
    }
}
