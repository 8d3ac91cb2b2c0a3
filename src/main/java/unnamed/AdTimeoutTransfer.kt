/*
 * Waits up to 90 seconds for the gate's adPlaying flow to report false. It then logs which case
 * occurred, clears the gate's pending transfer and runs the transfer callback. AdPlaybackWait does
 * the waiting by taking the flow's first value that AdPlaybackNegation accepts.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

class AdTimeoutTransfer(
	val gate: AdTransferGate,
	val target: String,
	val transfer: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(coroutineScope: CoroutineScope) {
		// wait at most 90 s for the ad to end, then transfer either way
		val adOver = withTimeoutOrNull(90000L, AdPlaybackWait(gate)) != null
		val prefix: String
		val suffix: String
		if (adOver) {
			prefix = "the ad is over: transfer to "
			suffix = " sent"
		} else {
			prefix = "the ad still on after 90 s: transfer to "
			suffix = " sent anyway"
		}

		gate.log(prefix + target + suffix)
		// Cleared before transfer() runs, so the gate no longer holds this transfer while the
		// callback executes.
		gate.pendingTransfer = null
		transfer()
	}

	class AdPlaybackNegation : suspend (Boolean) -> Boolean {

		override suspend fun invoke(z: Boolean): Boolean {
			return !z
		}
	}

	class AdPlaybackWait(
		val gate: AdTransferGate,
	) : suspend (CoroutineScope) -> Boolean {

		// completes once the ad is no longer playing
		override suspend fun invoke(coroutineScope: CoroutineScope): Boolean {
			return gate.adPlaying.first(AdPlaybackNegation())
		}
	}
}
