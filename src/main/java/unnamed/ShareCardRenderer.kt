/*
 * Builds a square share image for a track. loadCover fetches and decodes the artwork on the IO
 * dispatcher, and render paints it centred on a solid background with the title and artist centred
 * below it. A missing cover is drawn as a grey square, so render works without the network.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/** Draws the share card of an item: its cover on a coloured square, the title and artist under it. */
object ShareCardRenderer {
    private const val SIZE = 1080
    private const val COVER = 640

    /** The cover from its url, or null when there is none or it cannot be read. */
    suspend fun loadCover(context: Context, coverUri: String): Bitmap? = withContext(Dispatchers.IO) {
        if (coverUri.isBlank()) return@withContext null
        // Any thrown failure, from a malformed url to an unreadable image, is caught by
        // runCatching and gives null, as does a non-2xx answer.
        runCatching {
            AppServices.httpClient().newCall(Request.Builder().url(coverUri).build()).execute().use { response ->
                if (response.isSuccessful) response.body?.byteStream()?.use { BitmapFactory.decodeStream(it) } else null
            }
        }.getOrNull()
    }

    fun render(title: String, artist: String, cover: Bitmap?, background: Int = 0xFF1C1C1E.toInt()): Bitmap {
        val card = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(card)
        canvas.drawColor(background)
        // With a 1080 px card and a 640 px cover, left is 220, so the cover spans x 220 to 860 and
        // y 120 to 760.
        val left = (SIZE - COVER) / 2
        val coverRect = Rect(left, 120, left + COVER, 120 + COVER)
        if (cover != null) canvas.drawBitmap(cover, null, coverRect, Paint(Paint.FILTER_BITMAP_FLAG))
        else canvas.drawRect(coverRect, Paint().apply { color = 0xFF333333.toInt() })
        val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = -1; textAlign = Paint.Align.CENTER }
        text.textSize = 56f
        text.typeface = Typeface.DEFAULT_BOLD
        // Text is centred on x = 540, with baselines at 860 and 930, both below the cover's bottom
        // edge at 760.
        canvas.drawText(title, SIZE / 2f, 860f, text)
        text.textSize = 40f
        text.typeface = Typeface.DEFAULT
        canvas.drawText(artist, SIZE / 2f, 930f, text)
        return card
    }
}
