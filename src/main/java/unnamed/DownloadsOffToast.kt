/*
 * Shows a long-duration toast with the downloads-off string, using the context from
 * ServiceLocator.
 */
package unnamed

import android.widget.Toast
import app.revera.R

class DownloadsOffToast {
    suspend operator fun invoke() {
        Toast.makeText(
            ServiceLocator.context(),
            R.string.downloads_off_toast,
            Toast.LENGTH_LONG,
        ).show()
    }
}
