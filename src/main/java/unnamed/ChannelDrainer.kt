/*
 * Drains a signal channel: each signal clears d63.b, then reads ie8.j.h under the ie8.c lock and,
 * if it is non-null and its c() returns true, calls ie8.c afterwards; the channel is cancelled on
 * normal end or on failure.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel

class ChannelDrainer(
    private val channel: ReceiveChannel<Unit>,
) {

    /** Takes every signal until the channel closes; the channel is cancelled when done or on failure. */
    suspend fun drain() {
        try {
            for (signal in channel) {
                d63.b.set(false)
                var changed = false
                synchronized(ie8.c) {
                    val modified = ie8.j.h
                    if (modified != null && modified.c()) changed = true
                }
                // This call runs after the synchronized block has exited, so ie8.c is never called
                // while that monitor is held.
                if (changed) ie8.c()
            }
        } catch (e: Throwable) {
            channel.cancel(e as? CancellationException ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(e) })
            throw e
        }
        channel.cancel()
    }
}
