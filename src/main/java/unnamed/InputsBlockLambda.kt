/*
 * Collects the flow that EventBus.observe returns for `inputs` inside a suspend block whose
 * receiver is a CoroutineScope. Each invoke builds a copy through create, which stores the scope
 * in `receiver`, and then runs invokeSuspend on that copy. The collector gets a fresh ValueHolder,
 * the scope and `block`.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

internal class InputsBlockLambda(
    private val inputs: ActionCallback,
    private val block: ContentLambda2,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), ContentLambda2 {
    private var receiver: Any? = null
    internal var label = 0

    override fun invoke(p1: Any?, p2: Any?): Any? =
        invoke(p1 as CoroutineScope, p2 as Continuation<Any?>)

    operator fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as InputsBlockLambda).invokeSuspend(Unit)

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val lambda = InputsBlockLambda(inputs, block, completion)
        lambda.receiver = value
        return lambda
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                Result.throwOnFailure(result)
                val scope = receiver as CoroutineScope
                val holder = ValueHolder<Any?>()
                val flow = EventBus.observe(inputs)
                val collector = BlockCollector(holder, scope, block)
                // label is set to 1 before collect runs, so a resume after suspension takes branch
                // 1 and finishes instead of starting a second collection.
                label = 1
                if (flow.collect(collector, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            // Collection is over at this point: the only work left is rethrowing a failure carried
            // in the result.
            1 -> {
                Result.throwOnFailure(result)
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
