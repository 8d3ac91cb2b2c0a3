package unnamed

import java.io.File

class FileEntryCollector(
    private val queues: List<File>,
) {
    /** Pairs each queue file with pp2.X's result for it, or null when it is not a regular file. */
    suspend fun collect(): List<Pair<File, String?>> = queues.map { f ->
        val meta = if (f.isFile) f.readText() else null
        Pair(f, meta)
    }
}
