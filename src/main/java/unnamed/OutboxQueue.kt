package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * The library outbox at work: [changes] wakes it; [runner] then stores the book ([store]) and
 * sends the edits ([send]), fetching the library afterwards ([fetch]).
 */
class OutboxQueue(
    val book: OutboxBook,
    val store: (OutboxBook) -> Unit,
    val send: suspend (CoroutineScope) -> Unit,
    val fetch: suspend (CoroutineScope) -> Unit,
    val onChange: () -> Unit,
    runner: suspend (CoroutineScope) -> Unit,
    val report: (String, Throwable?) -> Unit,
    val scope: CoroutineScope,
) {
    val changes = Channel<Unit>(Channel.CONFLATED)

    init {
        // The runner reads the queue from LibraryOutbox, so it is published before the runner starts.
        LibraryOutbox.queue = this
        scope.launch { runner(this) }
    }
}
