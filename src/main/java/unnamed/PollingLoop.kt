/*
 * Loops without end, calling awaitNext on each turn, and leaves only through an exception such as
 * cancellation.
 */
package unnamed

suspend fun PollScope.pollingLoop() {
    while (true) {
        awaitNext()
    }
}
