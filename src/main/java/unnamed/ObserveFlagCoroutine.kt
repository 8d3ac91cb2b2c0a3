/*
 * Turns the settings flag into a snapshotFlow and passes its current value and each changed value,
 * with the caller's scope, to MainActivity.onFlagChanged until cancelled.
 */
package unnamed

import androidx.compose.runtime.snapshotFlow
import app.galnezo.MainActivity
import kotlinx.coroutines.CoroutineScope

class ObserveFlagCoroutine(private val activity: MainActivity) {
    companion object {
        fun isFlagEnabled(): Boolean = ServiceLocator.settings().flagEnabled.value
    }
     suspend fun run(scope: CoroutineScope) {
        snapshotFlow { isFlagEnabled() }.collect { enabled ->
            activity.onFlagChanged(scope, enabled)
        }
    }
}
