package unnamed

import android.content.Context
import android.util.Log
import app.revera.R
import java.util.concurrent.CancellationException

/** Attempts the library write; commits the pending edit if it succeeds, otherwise reverts it
 * and tells the user. [onDone] reports whether it worked. */
internal suspend fun writeLibraryEdit(
    edit: LibraryEdits.PendingEdit?,
    app: Context,
    onDone: (Boolean) -> Unit,
    write: suspend () -> Unit,
) {
    val failure = runCatching { write() }.exceptionOrNull()
    // Rethrown so cancellation neither reverts the edit nor shows the undo message.
    if (failure is CancellationException) throw failure
    if (failure == null) {
        edit?.let { LibraryEdits.commit(it) }
    } else {
        Log.w("LibraryEdits", "library write refused: ${failure.message}")
        edit?.let { LibraryEdits.revert(it) }
        CrashReporter.show(app, R.string.library_change_undone, app, 0)
    }
    // Reached after commit or revert, never after cancellation.
    onDone(failure == null)
}
