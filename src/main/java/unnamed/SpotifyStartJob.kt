/*
 * Reports the Spotify session's current account once, through the session's status listener, with
 * a blank id reported as "none".
 */
package unnamed

import android.content.Context
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Starts the Spotify client: reports the session's account. */
class SpotifyStartJob(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reads the account's value only at this moment; with no listener set, nothing is
        // reported.
        SpotifyIntegration.session.statusListener?.invoke("account " + SpotifyIntegration.session.account.state.value.id.ifBlank { "none" }, null)
    }
}
