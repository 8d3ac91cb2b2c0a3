/*
 * Writes the current time into a Compose state once a second until the given scope is cancelled.
 */
package unnamed

import androidx.compose.runtime.MutableState
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class TimeTicker (private val text: MutableState<String>) {
    suspend fun tick(scope: CoroutineScope) {
        // Style 3 is DateFormat.SHORT, usually hours and minutes in the device locale.
        val format = DateFormat.getTimeInstance(3)
        while (scope.isActive) {
            val s = format.format(Date())
            text.value = s
            delay(1000L)
        }
    }
}
