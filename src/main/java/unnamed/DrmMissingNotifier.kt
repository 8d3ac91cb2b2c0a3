/*
 * Waits until the player's drmMissing flow first reports true, then shows a long drm_missing
 * toast.
 */
package unnamed

import android.widget.Toast
import app.revera.R
import kotlinx.coroutines.flow.first

object DrmMissingNotifier {
    suspend fun show() {
        RevSearch.get().player.drmMissing.first { it }
        Toast.makeText(ServiceLocator.context(), R.string.drm_missing, Toast.LENGTH_LONG).show()
    }
}
