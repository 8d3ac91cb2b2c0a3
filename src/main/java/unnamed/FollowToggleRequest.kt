/*
 * Sends an unfollow for the one uri when f is true, otherwise a follow; if the request fails, the
 * shared following state is set back to f.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.toggleFollow(f: Boolean, uri: String, following: MutableState<Boolean>) {
    launch {
        runCatching {
            val uris = listOf(uri)
            if (f) AppServices.client().follows().unfollow(uris)
            else AppServices.client().follows().follow(uris)
        }.onFailure { following.value = f }
    }
}
