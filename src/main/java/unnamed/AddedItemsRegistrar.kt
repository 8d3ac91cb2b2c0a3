/*
 * Stores each added item by id and marks its offline progress as not downloaded.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

// 为每个新加入项登记 [AddedItem]，并把其缓存状态置为 NotDownloaded。
suspend fun CoroutineScope.AddedItemsRegistrar(added: List<AddedItem>) {
    for (item in added) {
        DownloadManager.items[item.id] = item
        OfflineCache.progress[item.id] = NotDownloaded
    }
}
