package unnamed

import app.galnezo.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Follows the web player's page load (ApiProvider.f()) for the activity: once the page has
 * loaded, the activity's loading indicator ends, as TaskDispatcher2's onLoadStatus does from the
 * UI for a load that did not fail.
 */
class GenreFetchCoroutine(private val pageLoaded: StateFlow<Boolean>, private val activity: MainActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        pageLoaded.collect { loaded -> if (loaded) activity.loading = false }
    }
}
