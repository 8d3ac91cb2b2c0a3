/*
 * Forwards each consent event, with the shared state, to the activity's pairing handler.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.music.spotui.connect.DesktopConsentActivity

internal class ConsentLifecycleCollector(
    private val activity: DesktopConsentActivity,
    private val state: ConsentState,
) {
    suspend operator fun invoke() {
        // Collection runs only while the activity is at least CREATED, and invoke returns once the
        // lifecycle is destroyed.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            consentEvents.collect { event -> activity.onPairingEvent(state, event) }
        }
    }
}
