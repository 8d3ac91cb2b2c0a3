package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/** Reads the signed-in user's id from the Spotify session into PlayerConfigCache. */
class FetchConfigLambda(private val context: Context, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val id = SpotifyIntegration.session.account.state.first { it.id.isNotBlank() }.id
            PlayerConfigCache.cachedValue = id
            PlayerConfigCache.currentValue.value = id
        } finally {
            // A later startFetch may try again.
            PlayerConfigCache.fetchStarted.set(false)
        }
    }
}
