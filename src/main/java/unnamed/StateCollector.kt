/*
 * Hands the session model's flow to d88.l together with a CollectorLambda tied to the host.
 */
package unnamed

internal suspend fun stateCollector(owner: SessionHost) {
    val lastSelectedId = kf7()
    val viewModel = owner.model as SessionSender

    d88.l(
        viewModel.flow,
        CollectorLambda(lastSelectedId, owner, 11.toByte())
    )
}
