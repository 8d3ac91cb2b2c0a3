/*
 * Empties DownloadManager's cache and suspends until the clear call finishes.
 */
package unnamed

private suspend fun clearPageCacheAction() = DownloadManager.cache.clear()
