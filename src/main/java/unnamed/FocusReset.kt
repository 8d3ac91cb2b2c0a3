/*
 * Asks the held options to reset focus and discards any exception thrown.
 */
package unnamed

class FocusReset(
    private val focus: ContextOptions,
) {

    suspend fun run() {
        runCatching {
            focus.resetFocus()
        }
    }
}
