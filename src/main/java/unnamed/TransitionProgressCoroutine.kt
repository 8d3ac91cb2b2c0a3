/*
 * When transitionState's c value is not the back stack entry, an lx7 is built from the state, the
 * entry and the non-null e value, and handed to yx5.a with l. Otherwise a duration in milliseconds
 * is taken from the transition's m value and turned into an hw9.f0 spec. mw0.k is called with
 * i.h(), 0f, that spec and a callback, and each callback launches a TransitionSeekCoroutine with
 * the reported value.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class TransitionProgressCoroutine(private val transitionState: rx7, private val backStackEntry: o26, private val transition: zn9) :suspend CoroutineScope.()->Unit {
    companion object {
        fun launchProgressJob(
            scope: CoroutineScope,
            transitionState: rx7,
            backStackEntry: o26,
            value: Float,
            velocity: Float,
        ) {
            scope.launch(block = TransitionSeekCoroutine(value, transitionState, backStackEntry))
        }
    }
    private class TransitionSeekCoroutine(private val value: Float, private val transitionState: rx7, private val backStackEntry: o26):suspend CoroutineScope.()->Unit{
        override suspend fun invoke(p0: CoroutineScope) {
            // A positive value goes to k along with the current b value.
            if (value > 0f) transitionState.k(value, transitionState.b.value)
            if (value == 0f) {
                val original = transitionState.e
                // Skipped when e is null or when c and b both already equal the entry.
                if (original != null && !(transitionState.c.value == backStackEntry && transitionState.b.value == backStackEntry)) {
                    yx5.a(transitionState.l, ox7(transitionState, backStackEntry, original, null))
                }
            }
        }

    }
    override suspend fun invoke(p0: CoroutineScope) {
        if(transitionState.c.value != backStackEntry){
            transitionState.e?.let{ original ->
                yx5.a(transitionState.l, lx7(transitionState, backStackEntry, original, null, null))
            }
        }else{
            // nanoseconds to milliseconds
            val durationMs = (transition.m.value / 1000000L).toLong()
            val startHeight = transitionState.i.h()
            // If m holds 300,000,000, durationMs is 300; with i.h() returning 0.5, targetHeight is
            // 150.
            val targetHeight = (transitionState.i.h() * durationMs).toInt()
            val animationSpec = hw9.f0(targetHeight, 0, null, 6)
            mw0.k(startHeight, 0f, animationSpec, { value: Float, velocity: Float ->
                launchProgressJob(p0, transitionState, backStackEntry, value, velocity)
            }, 4)
        }
    }

}
