package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** New-release notices: runs only while the switch is on. */
class NewReleasesJob(private val context: Context, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!NewReleasesNotifier.enabled.value) return
        Log2.log("new releases: notices on")
    }
}
