package unnamed

import android.content.Context
import java.io.File
import java.security.SecureRandom
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/** The key offline files are encrypted with; made once and kept in the no-backup folder. */
class OfflineKeys(val key: SecretKey) {
    companion object {
        @JvmStatic
        fun load(context: Context): OfflineKeys {
            val file = File(context.noBackupFilesDir, "offline.key")
            val bytes = if (file.length() == 32L) {
                file.readBytes()
            } else {
                ByteArray(32).also { SecureRandom().nextBytes(it); file.writeBytes(it) }
            }
            return OfflineKeys(SecretKeySpec(bytes, "AES"))
        }
    }
}
