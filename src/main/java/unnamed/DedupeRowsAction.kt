/*
 * Writes a deduplicated copy of entries to rowsDelegate, keeping the first entry for each folder
 * key in the original order.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.music.spotui.data.entity.LibraryEntry
import kotlinx.coroutines.CoroutineScope

class DedupeRowsAction(
	val entries: List<LibraryEntry>,
	val dragKeyDelegate: MutableState<String?>,
	val rowsDelegate: MutableState<List<LibraryEntry>>,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(coroutineScope: CoroutineScope) {
		// rows are only rebuilt while no drag is in progress
		if (dragKeyDelegate.value == null) {
			val hashSet = HashSet<Any?>()
			val arrayList = ArrayList<LibraryEntry>()

			for (entry in entries) {
				// add returns false for a repeated key, so entries with keys A, B, A keep only the
				// first two.
				if (hashSet.add(LibrarySortOrder.getFolderKey(entry))) {
					arrayList.add(entry)
				}
			}

			rowsDelegate.value = arrayList
		}
	}
}
