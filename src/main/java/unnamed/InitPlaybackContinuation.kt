/*
 * Creates an Interaction only when the owner has no pageSession and stores it as pageSession. If
 * an inputSource exists, the Interaction is emitted to it in a separately launched coroutine,
 * without waiting for the emit.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InitPlaybackContinuation(
    private val owner: LibraryFolderFlow,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (owner.pageSession == null) {
            val state = Interaction()
            val source = owner.inputSource
            if (source != null) {
                owner.scope.launch { source.emit(state) }
            }
            owner.pageSession = state
        }
    }
}
