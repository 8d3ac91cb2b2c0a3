/*
 * Tears down a session each time a Boolean arrives, without reading its value. It clears the
 * client session and drops the holder's reference, then releases playback and resets the session
 * state.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class ValueCollector(val owner: SessionOwner): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        emitValue(value)
    }
    suspend fun emitValue(value: Boolean) {
        // These first two steps run without a guard, so an exception here skips the release and
        // the reset.
        owner.client.clearSession()
        owner.holder.current = null

        // failures in the two steps below are ignored; cancellation is passed on
        try {
            owner.playback.release()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
        try {
            owner.sessionState.reset()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }
}
