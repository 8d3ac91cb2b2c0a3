package unnamed

import android.util.Log

object ModifierHelpers {
    /** Logs the opening of a library entry: [kind] "liked", "playlist" or "album" and its id. */
    @JvmStatic
    fun trackLibraryOpen(kind: String, id: String) {
        Log.d("Library", "open $kind $id")
    }
}
