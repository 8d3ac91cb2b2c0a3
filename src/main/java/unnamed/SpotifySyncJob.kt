/*
 * Collects the session's account state and passes each emitted account to the status listener,
 * with a blank id reported as "none".
 */
package unnamed

import android.content.Context
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Follows the session's account and reports each change. */
class SpotifySyncJob(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The listener is looked up at each emission, so one set later still gets reports.
        SpotifyIntegration.session.account.state.collect { SpotifyIntegration.session.statusListener?.invoke("account " + it.id.ifBlank { "none" }, null) }
    }
}
