/*
 * Finishes a downloaded track. It saves the cover under OfflineCache.coversDir() as the item id
 * plus .jpg and passes the item, metadata, output file, extension and cover to
 * OfflineDownloader.embedLyrics. A public file is then handed to the media scanner; a private one
 * is registered with PrivateDownloads on the IO dispatcher. Last, it gathers the metadata, file
 * name, quality label, size and timestamp into a DownloadedTrack.
 */
package unnamed

import android.media.MediaScannerConnection
import app.galnezo.extensions.SettingSection
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import java.io.File

class ExportTrackCoroutine(private val item: DownloadItem, private val meta: TrackMeta, private val out: File, private val ext: String, private val public: Boolean, private val quality: DownloadQuality, private val file: TrackFile) {
    private fun onFileSaved(file: File) {
        PrivateDownloads.register(ServiceLocator.appContext(), file)
    }

    suspend fun run(): DownloadedTrack{
        // Any failure leaves the cover null, but a CancellationException is rethrown so that
        // runCatching does not swallow cancellation. runInterruptible lets cancellation interrupt
        // the blocking cover download.
        val cover = runCatching {
            File(OfflineCache.coversDir(), "${item.id}.jpg").also { f ->
                val url = CoverUrls.normalize(meta.coverUrl)
                runInterruptible {
                    OfflineDownloader.downloadCover(url, f)
                }
            }
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
        OfflineDownloader.embedLyrics(item, meta, out, ext, cover)
        if (public) {
            MediaScannerConnection.scanFile(ServiceLocator.appContext(), arrayOf(out.path), arrayOf(when (ext.lowercase()) { "mp3" -> "audio/mpeg"; "m4a" -> "audio/mp4"; "flac" -> "audio/flac"; else -> "audio/*" },), null,)
        } else runInterruptible(Dispatchers.IO) { onFileSaved(out) }
        val id = item.id
        val title = meta.title
        val artist = meta.artist
        val album = meta.album
        val albumArtist = meta.albumArtist
        val durationMs = meta.durationMs
        val coverUrl = meta.coverUrl
        val fileName = out.name
        // This is an empty string when the cover download failed.
        val coverFileName = cover?.name ?: ""

        // The small quality is labelled as AAC when the file names no codec
        val qualityLabel = if (quality == DownloadQuality.SMALL && file.codec == null) file.description.trim().replace(Regex("""(?i)(?:\s+(?:\d{1,2}\s*-?\s*bit|hi[- ]?res))+$"""),
            "",).trim() + " AAC 96 kbit/s"
        else file.label
        val lossless = file.lossless
        val size = out.length()
        val downloadedAt = System.currentTimeMillis()
        val folder = file.folder
        val displayPath =  StoragePaths.displayPath(folder , SettingSection.DOWNLOADS)

        return DownloadedTrack(id,title,artist,album,albumArtist,durationMs,coverUrl,fileName,coverFileName,qualityLabel,lossless,size,downloadedAt,folder,displayPath,public)
    }
}
