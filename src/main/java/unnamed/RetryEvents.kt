/*
 * Each report reaches whoever is collecting the retries signal's events at that moment.
 */
package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The retries RetryDelays signals, for whoever collects [Signal.events]. */
object RetryEvents {
    class Signal {
        private val flow = MutableSharedFlow<Unit>(extraBufferCapacity = 8)

        val events: SharedFlow<Unit> get() = flow

        fun report(value: Unit) {
            // Never suspends; a report made while nothing collects is lost.
            flow.tryEmit(value)
        }
    }

    val retries = Signal()
}
