package unnamed

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import java.io.File

/** The item whose share sheet the root shows (ShareSheet), null while none is open. */
object Analytics {
    @JvmField
    val state = MutableStateFlow<ShareTarget?>(null)

    /** Shares the item's card in the sheet's colour, with its web link, through the chooser titled [chooser]. */
    suspend fun showChooser(context: Context, target: ShareTarget, background: Color, chooser: String) {
        val card = withContext(Dispatchers.IO) {
            runCatching {
                val bitmap = ShareCardRenderer.render(target.title, target.subtitle, ShareCardRenderer.loadCover(context, target.coverUri), background.toArgb())
                val dir = File(context.cacheDir, "shared").apply { mkdirs() }
                dir.listFiles()?.forEach { it.delete() }
                File(dir, "galnezo_card.png").also { file -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
            }.getOrNull()
        }
        TrackSharing.shared.send(context, card, target.getWebUrl(), chooser)
    }
}
