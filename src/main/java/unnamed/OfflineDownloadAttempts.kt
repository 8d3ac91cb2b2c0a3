/*
 * Tries to download one track from several sources and returns the first successful result, or
 * null if every file fails. Every source URL is first added to seen. Then the files of all sources
 * are merged and tried in quality order, with tried counting attempts and fetchError holding the
 * last error the downloader reported.
 */
package unnamed

import android.util.Log
import app.galnezo.extensions.DownloadFile
import java.io.File

object OfflineDownloadAttempts {

    suspend fun run(
        list: List<SourceEntry>,
        seen: MutableList<String>,
        quality: QualityPreference,
        meta: DownloadMeta,
        tried: IntRef,
        r: DownloadRequest,
        out: File,
        fetchError: ValueHolder2<Exception?>,
    ): DownloadResult? {
        for (e in list) seen += e.url
        // Files of all sources, ordered by the preferred quality
        val byQuality = Comparator<DownloadFile>(quality::compare)
        // Each file is paired with its source index so that the source id and url can be passed to
        // tryFile. sortedWith is stable, so equal-quality files keep their source order.
        val candidates = list.flatMapIndexed { index, source -> source.files.map { index to it } }
            .sortedWith { x, y -> byQuality.compare(x.second, y.second) }
        Log.i("Offline", "${meta.title}: trying ${candidates.size} files from ${list.joinToString { it.url }}")

        for ((index, file) in candidates) {
            tried.element += 1
            OfflineDownloader.tryFile(r, meta, out, file, list[index].id, list[index].url) { fetchError.element = it }
                ?.let { return it }
        }
        return null
    }
}
