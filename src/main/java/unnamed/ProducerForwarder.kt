package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [producer] against a scope that writes into [result], using this scope's coroutine context.
 */
internal suspend fun <T : Any> CoroutineScope.forwardProducer(
    producer: suspend StateProducerScope<T>.() -> Unit,
    result: ObservableState<T>,
) {
    // The producer runs inline in this coroutine and returns only when it finishes.
    val producerScope = StateProducerScopeImpl(result, coroutineContext)
    producerScope.producer()
}
