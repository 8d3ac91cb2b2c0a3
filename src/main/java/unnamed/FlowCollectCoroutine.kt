/*
 * Combines the owner's secondary value, its primary value and that primary's state into one flow,
 * then collects that flow with a collector bound to the same owner.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlin.coroutines.EmptyCoroutineContext

private class FlowCollectCoroutine(private val owner: PlaybackSurface): suspend CoroutineScope.()->Unit{
    override suspend fun invoke(p0: CoroutineScope) {
        val primary = owner.primary
        val secondary = owner.secondary
        val state = primary.state
        val flow: lp0 = dk0(CombineFlowRunnableConsumer(secondary, primary, state), EmptyCoroutineContext, -2, BufferOverflow.SUSPEND)
        flow.a(CollectorLambda(owner))
    }

}
