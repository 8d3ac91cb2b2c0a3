package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine

// Marks the holder as waiting and suspends until its stored continuation is resumed.
suspend fun AwaitResultCoroutine(
    holder: PickNextHolder
) {
    suspendCancellableCoroutine<Unit> { continuation ->
        holder.state.visible.value = true
        // Resuming this stored continuation is the only way the wait returns normally.
        holder.continuation = continuation
    }
}
