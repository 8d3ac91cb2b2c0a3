/*
 * Polls the playback state first, then hands a ContextCollector for the context to the updates
 * repository.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.serviceStarter(context: Context): Any? {
    PlaybackController.pollPlaybackState()
    ApiProvider.repositories().updates().a(ContextCollector(context))
    Unreachable.fail()
    return null
}
