/*
 * Collects the grid lock holder with an event collector bound to the grid state.
 */
package unnamed

class GridRefresher(private val gridState: ScopeOwner) {
    suspend fun refresh() {
        val holder = LockHolders.gridHolder
        val collector = EventCollector(gridState, 9.toByte())
        LockHolder.collect(holder, collector)
        // Collection is not expected to return, so reaching this line is flagged.
        Unreachable.reached()
    }
}
