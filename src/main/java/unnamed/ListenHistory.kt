package unnamed

import java.io.File

/** The app's own listen history, one JSON line per play. */
object ListenHistory {
    @JvmField
    val LOCK = Any()

    @JvmStatic
    var historyFile: File? = null
}
