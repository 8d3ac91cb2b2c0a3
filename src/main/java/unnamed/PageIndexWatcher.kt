/*
 * Feeds each changed value of pager.s to PageChangeCollector; collecting the snapshot flow
 * suspends until cancelled.
 */
package unnamed

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

class PageIndexWatcher(
	val pager: zi6,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(coroutineScope: CoroutineScope) {
		val pages = snapshotFlow { pager.s.value }
		pages.collect(PageChangeCollector)
	}
}
