/*
 * Keeps the back callback enabled only while the player is active, the session is not yet ready,
 * the API reports online and the snapshot list has items.
 */
package unnamed

import androidx.compose.runtime.snapshotFlow
import app.galnezo.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class BackToAccountAction(
    private val activity: MainActivity,
    private val backToAccount: BackCallback
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Recomputes whenever either flow emits; collect suspends until the calling scope is
        // cancelled.
        combine(
            snapshotFlow { activity.isPlayerActive && !activity.sessionReady },
            Main.api().snapshot.snapshotList
        ) { inSession: Boolean, online: OnlineState ->
            inSession && Main.api().online && online.items().isNotEmpty()
        }.collect { backToAccount.isEnabled = it }
    }

    companion object {
        /** The same condition, read once: OnboardingAction's kinds past 5 answer with it. */
        @JvmStatic
        fun canNavigateBack(activity: MainActivity): Boolean =
            activity.isPlayerActive && !activity.sessionReady && Main.api().online &&
                Main.api().snapshot.snapshotList.value.items().isNotEmpty()
    }
}
