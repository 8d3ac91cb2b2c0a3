package unnamed

import java.io.File

/**
 * The app's own listen history, one JSON line per play (files/listen_history.jsonl). The account
 * it belongs to is noted in listen_history.owner beside it.
 */
object ListenHistory {
    @JvmField
    val LOCK = Any()

    @JvmField
    var historyFile: File? = null

    @JvmField
    var ownerId: String? = null

    private fun ownerMarker(): File? = historyFile?.let { File(it.parentFile, "listen_history.owner") }

    /** The account id noted beside the history; null when none is. */
    @JvmStatic
    fun readOwnerId(): String? =
        ownerId ?: runCatching { ownerMarker()?.readText()?.trim()?.takeIf { it.isNotEmpty() } }.getOrNull()

    /** Where the history of account [id] is kept once another account signs in. */
    @JvmStatic
    fun ownerFile(id: String): File = File(historyFile!!.parentFile, "listen-history/$id.jsonl")

    @JvmStatic
    fun moveFile(from: File, to: File) {
        if (!from.renameTo(to)) {
            from.copyTo(to, overwrite = true)
            from.delete()
        }
    }
}
