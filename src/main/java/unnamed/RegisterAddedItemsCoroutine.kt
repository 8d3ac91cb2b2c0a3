/*
 * Registers each added item with the downloader by id and marks it NotDownloaded, with later
 * duplicate ids overwriting earlier ones.
 */
package unnamed

internal class RegisterAddedItemsCoroutine(
    private val added: List<PlaylistItem>,
) {
    suspend operator fun invoke() {
        added.forEach {
            OfflineDownloader.downloads[it.id] = it
            OfflineCache.progress[it.id] = NotDownloaded
        }
    }
}
