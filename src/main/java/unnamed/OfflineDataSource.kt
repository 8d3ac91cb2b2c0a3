package unnamed

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import java.io.File
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

/**
 * What the queue player reads a file through: an offline file that the application's start pass
 * encrypted at rest (OfflineEncryptTask: "GZOF", the format version, the 12-byte IV, then the
 * AES-GCM text) is read decrypted with OfflineStore's keys; every other uri goes to [upstream].
 */
class OfflineDataSource(private val upstream: DataSource) : DataSource {
    private var uri: Uri? = null
    private var plain: ByteArray? = null
    private var plainPath: String? = null
    private var position = 0
    private var left = 0L
    private var delegated = false

    override fun addTransferListener(transferListener: TransferListener) = upstream.addTransferListener(transferListener)

    override fun open(dataSpec: DataSpec): Long {
        uri = dataSpec.uri
        val file = dataSpec.uri.takeIf { it.scheme == "file" }?.path?.let(::File)
        val keys = OfflineStore.keys
        if (file == null || keys == null || !file.isFile || !OfflineStore.isEncrypted(file)) {
            delegated = true
            return upstream.open(dataSpec)
        }
        // GCM checks the whole text: the file is decrypted once, then each open reads its range.
        if (plainPath != file.path) {
            val sealed = file.readBytes()
            val head = OfflineStore.MAGIC.size + 1
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, keys.key, GCMParameterSpec(128, sealed, head, 12))
            plain = cipher.doFinal(sealed, head + 12, sealed.size - head - 12)
            plainPath = file.path
        }
        val size = plain!!.size
        if (dataSpec.position > size) throw DataSourceException(PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE)
        position = dataSpec.position.toInt()
        left = if (dataSpec.length == C.LENGTH_UNSET.toLong()) (size - position).toLong() else minOf(dataSpec.length, (size - position).toLong())
        return left
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (delegated) return upstream.read(buffer, offset, length)
        if (length == 0) return 0
        if (left == 0L) return C.RESULT_END_OF_INPUT
        val count = minOf(length.toLong(), left).toInt()
        System.arraycopy(plain!!, position, buffer, offset, count)
        position += count
        left -= count
        return count
    }

    override fun getUri(): Uri? = uri

    override fun close() {
        if (delegated) upstream.close()
        delegated = false
        uri = null
    }

    /** Makes the queue player's data sources over [upstream]'s. */
    class Factory(private val upstream: DataSource.Factory) : DataSource.Factory {
        override fun createDataSource(): DataSource = OfflineDataSource(upstream.createDataSource())
    }
}
