/*
 * Decides the outcome of a press by reading pointer events through a ProducerSuspendLambda
 * receiver and writing PressReleased, PressAccepted or PressCanceled into `result`. `label`
 * records which await it is suspended in: 1 for an event on `pass`, 2 for an event on the Final
 * pass. Before each await the receiver is saved, so a resume at the top of invokeSuspend can
 * restore it and continue the loop.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

internal class PassLoopLambda(
    private val pass: ActionModeHelper,
    private val result: ValueHolder<Any>,
    completion: Continuation<Any?>?,
) : ChunkSuspendLambda(2, completion), ContentLambda2 {
    private var receiver: Any? = null
    internal var label = 0

    override fun invoke(p1: Any?, p2: Any?): Any? =
        invoke(p1 as LazyInit<Any>, p2 as Continuation<Any?>)

    operator fun invoke(p1: LazyInit<Any>, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as PassLoopLambda).invokeSuspend(Unit)

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val lambda = PassLoopLambda(pass, result, completion)
        lambda.receiver = value
        return lambda
    }

    override fun invokeSuspend(data: Any?): Any? {
        var o = data
        var l: LazyInit<Any>
        // Resumed from an await on `pass`: data is that event, so control goes straight into the
        // loop.
        if (label == 1) {
            l = receiver as LazyInit<Any>
            Result.throwOnFailure(o)
        } else {
            if (label == 0) {
                Result.throwOnFailure(o)
                l = receiver as LazyInit<Any>
            } else {
                if (label != 2) error("call to 'resume' before 'invoke' with coroutine")
                l = receiver as LazyInit<Any>
                Result.throwOnFailure(o)
                // Resumed after the Final pass: a consumed change cancels the press.
                val a = (o as Event).changes
                for (i in a.indices) if ((a[i] as PointerChange).isConsumed()) {
                    result.element = PressCanceled
                    return Unit
                }
            }
            // A fresh start arrives here, and so does a label-2 resume with no consumed change.
            // Both await the next event on `pass` under label 1.
            receiver = l
            label = 1
            val q = l as ProducerSuspendLambda
            val o1 = q.awaitEvent(pass, this)
            if (o1 == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            l = q
            o = o1
        }
        while (true) {
            val z = o as Event
            val a = z.changes
            var found = false
            // found is true if any change is not yet released. For example, with two changes where
            // one is released and the other still down, the loop goes on.
            for (i in a.indices) if (!Metrics.isReleased(a[i] as PointerChange)) {
                found = true
                break
            }
            // Every change is released, so the press ends as released and carries the first
            // change.
            if (!found) {
                result.element = PressReleased(a[0] as PointerChange)
                return Unit
            }
            // An event of kind 2 accepts the press at once, before the consumed and bounds checks.
            if (z.kind == 2) {
                result.element = PressAccepted
                return Unit
            }
            // Any change that is consumed, or that is outside the host size widened by
            // touchPadding, cancels the press.
            for (i in a.indices) {
                val g = a[i] as PointerChange
                if (g.isConsumed() || Metrics.isOutOfBounds(
                        g,
                        (l as ProducerSuspendLambda).host.size,
                        l.touchPadding()
                    )
                ) {
                    result.element = PressCanceled
                    return Unit
                }
            }
            receiver = l
            label = 2
            val q = l as ProducerSuspendLambda
            // Waits for the same event on the Final pass and cancels the press if any of its
            // changes was consumed by then. Otherwise it awaits `pass` again and repeats the loop.
            var o1 = q.awaitEvent(ActionModeHelper.Final, this)
            if (o1 == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            val a1 = (o1 as Event).changes
            for (i in a1.indices) if ((a1[i] as PointerChange).isConsumed()) {
                result.element = PressCanceled
                return Unit
            }
            receiver = q
            label = 1
            val q1 = q as ProducerSuspendLambda
            o1 = q1.awaitEvent(pass, this)
            if (o1 == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            l = q1
            o = o1
        }
    }
}
