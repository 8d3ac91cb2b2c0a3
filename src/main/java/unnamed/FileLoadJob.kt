package unnamed

import android.content.Context
import android.net.Uri
import android.widget.Toast
import app.revera.R
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadFile(ctx: Context, uri: Uri) {
    // Asked for before it is read: an Install tapped while it is read comes after it.
    val ask = CatalogDownloader.ask()
    // A thrown read error or a missing stream both end as null and show the unreadable-file toast.
    val bytes = withContext(Dispatchers.IO) { runCatching { readStreamBytes(ctx, uri) }.getOrNull() }
    if (bytes == null) StringUtils2.showToast(ctx, R.string.extensions_unreadable_file, ctx, Toast.LENGTH_LONG)
    else CatalogDownloader.importBytes(ctx, bytes, "file", null, ask)
}

private fun readStreamBytes(context: Context, uri: Uri): ByteArray? {
    // The provider may give no stream for this uri.
    val stream = context.contentResolver.openInputStream(uri) ?: return null
    return stream.use { input ->
        val out = ByteArrayOutputStream()
        // With 16 KiB reads, the result is at most 2 MiB plus 16 KiB.
        val buffer = ByteArray(16 * 1024)
        // Stops reading once a little more than 2 MiB has been collected.
        while (out.size() <= 2 * 1024 * 1024) {
            val n = input.read(buffer)
            if (n < 0) break
            out.write(buffer, 0, n)
        }
        out.toByteArray()
    }
}
