/*
 * Loads a feed page by page, splits it into a recent group and an older group, and publishes the
 * result into the shared feed state. The error and split are cleared first, and a failure sets
 * only the error. New items are then reported as seen, and any failure of that call is ignored.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.loadFeed(feed: FeedState, content: SearchQuery) {
    launch {
        feed.error.value = null
        feed.split.value = null
        runCatching {
            val all = ArrayList<FeedItem>()
            var next: Int? = 0
            while (next != null && all.size < 200) {
                val page = AppServices.client()
                    .feed().fetchPage(offset = next, limit = 50, content = content)
                all.addAll(page.items)
                // Offsets must grow, so a repeated or backward offset ends the loop; full pages
                // starting at 0 reach 200 items after four requests.
                next = page.nextOffset?.takeIf { it > next!! }
            }
            all.distinctBy { it.id }
        }.onSuccess { items ->
            val now = System.currentTimeMillis()
            // First item older than an hour (or, without a timestamp, no longer new) starts the second group
            val split = items.indexOfFirst {
                val m = TimestampParser.parseMillis(it.addedAt)
                if (m != null) now - m > 60 * 60 * 1000 else
                    it.status != FeedStatus.NEW
            }.takeIf { it >= 0 } ?: items.size
            feed.split.value = FeedSplit(
                unviewed = items.take(split)
                    .sortedWith(LoopComparator(13)),
                viewed = items.drop(split)
                    .sortedWith(LoopComparator(13)),
            )
            val newIds = items.filter { it.status == FeedStatus.NEW }
                .map { it.id }
            if (newIds.isNotEmpty()) {
                runCatching { AppServices.client().feed().markSeen(newIds) }
            }
        }.onFailure { feed.error.value = it.message ?: it.toString() }
    }
}
