package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Emits [transform] applied to [value]. */
private suspend fun <T, R> FlowCollector<R>.TransformingCollector(
    value: T,
    transform: suspend (T) -> R,
) {
    // transform runs before emit, so an exception from it means nothing is emitted.
    emit(transform(value))
}
