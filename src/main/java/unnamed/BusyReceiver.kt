/*
 * Receives one element from the channel while a child coroutine keeps awaiting frames from the
 * context's monotonic frame clock until the receive ends.
 */
package unnamed

import androidx.compose.runtime.monotonicFrameClock

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)
class BusyReceiver<E>(
    private val channel: ReceiveChannel<E>,
) {
    suspend fun busyReceive(): E = coroutineScope {
        // Awaits a frame on each pass while the receive is pending.
        val j = launch {
            while (isActive) {
                coroutineContext.monotonicFrameClock.withFrameNanos { }
            }
        }
        // The finally cancels the frame loop whether receive returns or throws; without it,
        // coroutineScope would wait forever on the endless child.
        try { channel.receive() } finally { j.cancel() }
    }
}
