/*
 * Forwards the playback's connected flow, or a fallback ValueFlow, into the collector.
 */
package unnamed

private class DefaultSpecCoroutine {
	suspend operator fun <T> invoke(it: FlowCollector2<T>, playback: PlaybackController3?) = forwardFlow(
		it,
		playback?.connectedFlow ?: ValueFlow(null, (0.toByte()))
	)
}
