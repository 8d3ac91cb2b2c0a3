/*
 * Writes one line to the app log when run, then returns without suspending.
 */
package unnamed

import android.content.Context
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Watches the GQL client's events; logs them. */
class SpotifyWatchJob(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log2.log("spotify: event watch")
    }
}
