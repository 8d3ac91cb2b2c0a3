package unnamed

import java.io.File
import java.io.RandomAccessFile

/**
 * Offline audio files (files/offline/audio) and their encryption. An encrypted file starts with
 * the magic "GZOF" and the format [version], then the 12-byte IV and the AES-GCM text.
 */
object OfflineStore {
    @JvmField
    val MAGIC = byteArrayOf('G'.code.toByte(), 'Z'.code.toByte(), 'O'.code.toByte(), 'F'.code.toByte())

    @JvmField
    val version = 1

    @JvmStatic
    var keys: OfflineKeys? = null

    /** Set once the keys are loaded. */
    @JvmStatic
    val instance: OfflineKeys?
        get() = keys

    @Volatile
    private var encrypting = false

    @JvmStatic
    fun isEncrypting(): Boolean = encrypting

    @JvmStatic
    fun setEncrypting(value: Boolean) {
        encrypting = value
    }

    @JvmStatic
    fun offlineDir(): File = File(ServiceLocator.context().filesDir, "offline/audio")

    /** The files under [dir] (all depths) that are not encrypted yet. */
    @JvmStatic
    fun listFiles(dir: File): List<File> =
        dir.walkTopDown().filter { it.isFile && !isEncrypted(it) }.toList()

    @JvmStatic
    fun isEncrypted(file: File): Boolean {
        if (file.length() < MAGIC.size + 1) return false
        val head = ByteArray(MAGIC.size)
        RandomAccessFile(file, "r").use { it.readFully(head) }
        return head.contentEquals(MAGIC)
    }
}
