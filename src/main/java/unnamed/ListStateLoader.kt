/*
 * Collects the list lock holder with a handler bound to the given list state.
 */
package unnamed

class ListStateLoader (private val listState: AnimatedItem) {
    suspend fun load() {
        val holder = LockHolders.listHolder
        val handler = ListStateHandler(listState, 1.toByte())
        LockHolder.collect(holder, handler)
        // Collection is not expected to return, so reaching this line is flagged.
        Unreachable.reached()
    }
}
