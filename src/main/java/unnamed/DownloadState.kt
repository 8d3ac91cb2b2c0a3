package unnamed

/** Where a track stands in the downloads: OfflineCache.progress keeps one per track not yet stored. */
sealed class DownloadState

/** Stored on the device. */
object Downloaded : DownloadState()

/** Queued for download, not started. */
object NotDownloaded : DownloadState()

/** The last try failed. */
class DownloadFailed : DownloadState()
