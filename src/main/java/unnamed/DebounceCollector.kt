/*
 * Debounces a flow with a per-value timeout: upstream is collected into a produced channel, and a
 * loop selects between receiving the next value and the timeout of the pending one. A newer value
 * replaces the pending one, a zero timeout emits at once, and upstream completion flushes whatever
 * is still pending.
 */
package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select

@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalCoroutinesApi::class)
internal fun <T> Flow<T>.debounceInternal(timeoutMillisSelector: (T) -> Long): Flow<T> = scopedFlow { downstream ->
        // Null elements are boxed as ValueSentinel.NULL so that null can mean "no pending value"
        val values = produce {
            this@debounceInternal.collect { send(it ?: ValueSentinel.NULL) }
        }
        var lastValue: Any? = null
        // ValueSentinel.DONE marks that upstream has completed
        while (lastValue !== ValueSentinel.DONE) {
            var timeoutMillis = 0L
            if (lastValue != null) {
                // Recomputed on every pass, so each received value restarts the wait: with a 300
                // ms timeout, a at 0 and b at 100 drop a and emit b at 400.
                timeoutMillis = timeoutMillisSelector((if (lastValue === ValueSentinel.NULL) null else lastValue) as T)
                require(timeoutMillis >= 0L) { "Debounce timeout should not be negative" }
                // After emitting, the pending slot is empty, so the select below waits only for
                // the next value.
                if (timeoutMillis == 0L) {
                    downstream.emit((if (lastValue === ValueSentinel.NULL) null else lastValue) as T)
                    lastValue = null
                }
            }
            select<Unit> {
                // The timeout clause is only registered while a value is pending; otherwise the
                // select waits on the channel alone.
                if (lastValue != null) {
                    onTimeout(timeoutMillis) {
                        downstream.emit((if (lastValue === ValueSentinel.NULL) null else lastValue) as T)
                        lastValue = null
                    }
                }
                values.onReceiveCatching { value ->
                    value
                        .onSuccess { lastValue = it }
                        .onFailure {
                            // A non-null cause is an upstream error and is rethrown; a null cause
                            // means normal completion.
                            it?.let { cause -> throw cause }
                            if (lastValue != null) {
                                downstream.emit((if (lastValue === ValueSentinel.NULL) null else lastValue) as T)
                            }
                            lastValue = ValueSentinel.DONE
                        }
                }
            }
        }
    }
