package unnamed

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/** Shares a song as its card (ShareCardCoroutine's PNG) with a line of text, through the system chooser. */
class TrackSharing {
    suspend fun share(context: Context, title: String, artist: String, coverUri: String, chooser: String) {
        val card = ShareCardCoroutine(context, coverUri, title, artist).run()
        send(context, card, if (artist.isBlank()) title else "$title - $artist", chooser)
    }

    /** The chooser for the card (text only when no card could be made). */
    fun send(context: Context, card: File?, text: String, chooser: String) {
        val send = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text)
        if (card == null) {
            send.type = "text/plain"
        } else {
            send.type = "image/png"
            send.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, AUTHORITY, card))
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(send, chooser).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        /** The manifest's FileProvider for the cache's "shared" folder. */
        const val AUTHORITY = "app.revera.share"

        @JvmField
        val shared = TrackSharing()
    }
}
