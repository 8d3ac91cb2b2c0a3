/*
 * Encrypts each listed file in place with AES-GCM under OfflineStore.keys, writing magic, version
 * byte, a 12-byte IV and the ciphertext to a sibling .tmp file that is renamed over the original.
 * OfflineStore's encrypting flag is raised for the whole pass.
 */
package unnamed

import android.content.Context
import java.io.File
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

/** Encrypts the given plain offline files in place (6: the start's pass); one failure skips that file. */
class OfflineEncryptTask(
    private val files: List<File>,
    private val version: Int,
    private val context: Context,
    private val kind: Byte,
) : Runnable {
    override fun run() {
        // Without loaded keys nothing is encrypted and the flag stays unset.
        val keys = OfflineStore.keys ?: return
        OfflineStore.setEncrypting(true)
        try {
            for (file in files) {
                runCatching {
                    val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                    cipher.init(Cipher.ENCRYPT_MODE, keys.key, GCMParameterSpec(128, iv))
                    val sealed = cipher.doFinal(file.readBytes())
                    val tmp = File(file.parentFile, file.name + ".tmp")
                    tmp.outputStream().use {
                        it.write(OfflineStore.MAGIC)
                        // OutputStream.write(Int) keeps only the low byte, so the version is one
                        // byte.
                        it.write(version)
                        it.write(iv)
                        it.write(sealed)
                    }
                    // If the rename fails, the temp file goes and the original stays plain.
                    if (!tmp.renameTo(file)) tmp.delete()
                }.exceptionOrNull()?.let { Log2.log("offline: " + file.name + " not encrypted: " + it.javaClass.simpleName) }
            }
        } finally {
            OfflineStore.setEncrypting(false)
        }
    }
}
