package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The outbox loop: on each change the book is stored, then sent, then the library fetched. */
class OutboxJob(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val queue = LibraryOutbox.queue ?: return
        for (change in queue.changes) {
            queue.store(queue.book)
            if (queue.book.edits.isEmpty()) continue
            val waiting = queue.book.edits.toList()
            runCatching {
                queue.send(scope)
                queue.fetch(scope)
            }.exceptionOrNull()?.let {
                queue.report("not sent", it)
                // The edits sent before the one that failed are the account's now: the library is fetched again for them.
                if (waiting.any { edit -> queue.book.edits.none { it === edit } }) runCatching { queue.fetch(scope) }
            }
        }
    }
}
