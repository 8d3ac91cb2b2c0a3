/*
 * Runs a suspend block with a scope and a pointer offset that calls state.pause(true) on its first
 * run and finishes without suspending.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class StateLambda(
    private val state: ObservableState,
    completion: Continuation<Any?>?,
) : SuspendLambda(3, completion), ContentLambda3 {
    internal var label = 0

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        invoke(p1 as CoroutineScope, p2 as PointerOffset, p3 as Continuation<Any?>)

    /**
     * Only p3 is kept, as the completion of a new instance; the scope and offset do not affect the
     * call.
     */
    fun invoke(p1: CoroutineScope, p2: PointerOffset, p3: Continuation<Any?>): Any? =
        StateLambda(state, p3).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                Result.throwOnFailure(result)
                state.pause(true)
                return Unit
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
