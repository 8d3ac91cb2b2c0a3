/*
 * Suspends while the given checker runs checkForUpdate, adding no other behavior.
 */
package unnamed

internal class CheckRunner(private val check: UpdateChecker2) {
    suspend fun run() {
        check.checkForUpdate()
    }
}
