/*
 * Renders a share card from the cover, title and artist. It writes the card as a full-quality PNG
 * to the shared folder in the app cache and returns that file, or null if any step throws.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

class ShareCardCoroutine(
    private val context: Context,
    private val coverUri: String,
    private val title: String,
    private val artist: String,
) {
    suspend fun run(): File? = runCatching {
        val cover = ShareCardRenderer.loadCover(context, coverUri)
        val bitmap = ShareCardRenderer.render(title, artist, cover)
        val dir = File(context.cacheDir, "shared").apply { mkdirs() }
        // Only the latest card is kept in the shared folder
        dir.listFiles()?.forEach { it.delete() }
        File(dir, "galnezo_card.png").also { file ->
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }.getOrNull()
}
