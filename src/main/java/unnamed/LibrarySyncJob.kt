package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Sends the outbox edits to Spotify; needs the signed-in client. */
class LibrarySyncJob(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val queue = LibraryOutbox.queue ?: return
        check(SpotifyIntegration.isInitialized() && SpotifyIntegration.session.account.state.value.id.isNotBlank()) { "signed out" }
        queue.report(queue.book.edits.size.toString() + " edits waiting", null)
    }
}
