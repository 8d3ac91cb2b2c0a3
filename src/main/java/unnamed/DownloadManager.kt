package unnamed

import com.music.spotui.data.entity.SongsModel

/**
 * What the track menus and pages call to download, retry, cancel and remove songs; the songs'
 * downloads themselves run in OfflineDownloader.
 */
object DownloadManager {
    /** Downloads [song] at the saved quality (the menu's Download). */
    @JvmStatic
    fun downloadTrack(song: SongsModel) {
        OfflineCache.isStorageReady(AppHelpers.context())
        OfflineDownloader.enqueue(listOf(song), null, false)
    }

    /** Downloads a track known only by id again (a failed one): its data comes from Spotify. */
    @JvmStatic
    fun startDownload(trackId: String) {
        if (!OfflineDownloader.canDownload(false) || !OfflineCache.isStorageReady(AppHelpers.context())) return
        OfflineDownloader.addToQueue(listOf(DownloadRequest(trackId, "", "", "", "", 0L, "", "")))
    }

    /** Removes a stored song (the menu's Remove download). */
    @JvmStatic
    fun removeDownload(trackId: String) = OfflineDownloader.deleteDownload(trackId)

    /** Stops a queued or running download. */
    @JvmStatic
    fun cancel(trackId: String) = OfflineDownloader.cancel(trackId)
}
