/*
 * After nothing could be queued, shows a short toast: the load-failure message when the songs list
 * is null, otherwise the nothing-to-queue message.
 */
package unnamed

import android.app.Application
import android.widget.Toast
import app.revera.R
import com.music.spotui.data.entity.SongsModel

object SongsLoadToast {
    internal fun show(app: Application, songs: List<SongsModel>?) {
        Toast.makeText(
            app,
            if (songs == null) R.string.page_load_failed else R.string.queue_list_none,
            Toast.LENGTH_SHORT
        ).show()
    }
}
