/*
 * Removes the entry under id and key from AppState, with refresh on and runes off.
 */
package unnamed

class RemoveEntryAction(
    private val id: String,
    private val key: String,
) {
    suspend operator fun invoke() {
        AppState.removeEntry(id, key, refresh = true, runes = false)
    }
}
