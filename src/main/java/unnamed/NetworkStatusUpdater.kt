/*
 * Fetches badges with the current player config and mirrors the outcome in shared state. A null
 * result sets the error flag and the network message; otherwise only the error flag clears and the
 * text is left as it was. Busy clears only after the fetch returns.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState

class NetworkStatusUpdater(
    private val context: Context,
    private val msgNetwork: String,
    private val statusError: MutableState<Boolean>,
    private val statusText: MutableState<String>,
    private val busy: MutableState<Boolean>,
) {
    suspend fun update() {
        val state = BadgeManager.fetchBadges(context, PlayerConfigCache.current)
        if (state == null) {
            statusError.value = true
            statusText.value = msgNetwork
        } else {
            statusError.value = false
        }
        busy.value = false
    }
}
