package unnamed

import com.music.spotui.data.entity.LibraryEntry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

typealias LibraryEdit = LibraryEdits.PendingEdit

/**
 * Library rows changed on the phone before Spotify has taken the change: each edit shows its new
 * entry at once; commit keeps it once the write went through, revert brings the old entry back.
 */
object LibraryEdits {
    class PendingEdit(val original: LibraryEntry, entry: LibraryEntry) {
        @Volatile
        var entry: LibraryEntry = entry
            internal set
    }

    /** The edits not yet committed or reverted, oldest first, each with the entry it shows. */
    val pending = MutableStateFlow<Map<PendingEdit, LibraryEntry>>(emptyMap())

    /** Shows [entry] for the edit's row from now on. */
    fun update(edit: PendingEdit, entry: LibraryEntry) {
        edit.entry = entry
        pending.update { it + (edit to entry) }
    }

    fun commit(edit: PendingEdit) {
        pending.update { it - edit }
    }

    fun revert(edit: PendingEdit) {
        edit.entry = edit.original
        pending.update { it - edit }
    }
}
