package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Transitions of the setup flow: kind 11 moves between steps (slide and fade the way the step
 * index moved; none with reduced motion), kind 28 swaps a permission row's "Allow" for its check
 * (scale and fade).
 */
class b9(private val kind: Byte, private val reduceMotion: Boolean) : (AnimatedContentTransitionScope<Any?>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Any?>): ContentTransform = when {
        kind.toInt() == 28 ->
            (scaleIn(spring(dampingRatio = 0.5f), initialScale = 0f) + fadeIn()) togetherWith (scaleOut() + fadeOut())
        reduceMotion -> EnterTransition.None togetherWith ExitTransition.None
        else -> {
            val forward = (scope.targetState as Int) >= (scope.initialState as Int)
            (slideInHorizontally(tween(350)) { if (forward) it / 4 else -it / 4 } + fadeIn(tween(350))) togetherWith
                (slideOutHorizontally(tween(350)) { if (forward) -it / 4 else it / 4 } + fadeOut(tween(200)))
        }
    }
}

/** A setup element's entrance: after index * 60 ms the animatable goes from 0 to 1 (at once with reduced motion). */
class StepObserver(
    private val reduceMotion: Boolean,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val index: Int,
    completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val block: suspend CoroutineScope.() -> Unit = {
            if (reduceMotion) {
                animatable.snapTo(1f)
            } else {
                animatable.animateTo(1f, tween(350, delayMillis = index * 60))
            }
        }
        return block.startCoroutineUninterceptedOrReturn(scope, completion)
    }
}

/** Draws a setup element at its entrance value: faded in and rising 16 dp into place. */
class StepReader(private val animatable: Animatable<Float, AnimationVector1D>, kind: Byte) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        val value = animatable.value
        scope.alpha = value
        scope.translationY = (1f - value) * with(scope) { 16.dp.toPx() }
    }
}

/**
 * While the account step waits for a sign-in (pending), continues once YouTube Music is signed in
 * or another provider is chosen.
 */
class m68(
    private val channel: PlayerChannel,
    private val ytMusic: YtMusicManager,
    private val onContinue: () -> Unit,
    private val pending: MutableState<Boolean>,
    completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val block: suspend CoroutineScope.() -> Unit = {
            if (PlayerChannel.current() != "ytmusic" || YtMusicManager.isAvailable()) {
                pending.value = false
                onContinue()
            }
        }
        return block.startCoroutineUninterceptedOrReturn(scope, completion)
    }
}

/** Re-reads the permission rows every second, so a grant made in system settings shows on return. */
class n68(private val counter: MutableIntState, completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val block: suspend CoroutineScope.() -> Unit = {
            while (isActive) {
                delay(1000L)
                counter.intValue++
            }
        }
        return block.startCoroutineUninterceptedOrReturn(scope, completion)
    }
}
