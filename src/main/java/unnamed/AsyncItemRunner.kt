/*
 * Keeps a value in a page state seeded with the initial value and exposes it through getValue.
 * When runItems ends, normally or by throwing, it records whether the coroutine was still active,
 * clears active, and passes the current value and that flag to onResult.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class AsyncItemRunner(
    val items: List<AsyncItem>,
    initial: Any,
    val config: ItemConfig,
    options: ItemOptions,
    val onResult: (ResultState) -> Unit,
    style: ItemStyle,
) : ValueState<Any?> {
    val resultState: PageStateHolder = pageStateOf(initial)
    var active = true

    override fun getValue(): Any? {
        return resultState.getValue()
    }

    suspend fun runItems() {
        try {
            for (index in items.indices) {
                items[index]
            }
        } finally {
            val stillActive = CoroutineContextCheck.isActive(coroutineContext)
            active = false
            onResult(ResultState(resultState.getValue(), stillActive))
        }
    }
}
