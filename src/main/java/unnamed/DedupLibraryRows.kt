/*
 * Recomputes the shown rows from the entries, keeping the first entry for each folder key and
 * dropping later duplicates.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.music.spotui.data.entity.LibraryEntry

private class DedupLibraryRows(
    private val entries: List<LibraryEntry>,
    private val dragKey: MutableState<String?>,
    private val rows: MutableState<List<LibraryEntry>>,
) {
    operator fun invoke() {
        // While dragKey holds a value, rows keep their current list.
        if (dragKey.value == null) {
            val seen = HashSet<Any?>()
            rows.value = entries.fold(ArrayList()) { out, entry ->
                out.apply { if (seen.add(LibrarySortOrder.getFolderKey(entry))) add(entry) }
            }
        }
    }
}
