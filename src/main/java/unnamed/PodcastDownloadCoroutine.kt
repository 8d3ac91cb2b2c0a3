package unnamed

import android.util.Log

import app.revera.R

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * Загружает выпуск из [request] и публикует итоговое состояние. На отмене ничего не
 * публикуется и запись из списка активных загрузок не снимается.
 */
private suspend fun DownloadManager.runPodcastDownload(request: DownloadRequest) {
    var terminal: DownloadState?
    try {
        publishState(request.id, DownloadProgress(-1f))
        val file = download(request)
        OfflineCache.add(file)
        withContext(DispatcherSource.dispatcher) { cache.remove(request.id) }
        // On success no final state is published here; only the stopped and error paths set one.
        terminal = null
    } catch (e: CancellationException) {
        // Rethrowing skips the removal from active below, so a cancelled download stays listed.
        throw e  // уважаем отмену
    } catch (e: DownloadException) {
        Log.i("PodcastDl", "${request.title}: ${e.message}")
        showMessage(e.messageRes)
        terminal = DownloadStopped
    } catch (e: Throwable) {
        Log.w("PodcastDl", "${request.title} failed", e)
        showMessage(R.string.podcast_download_failed)
        terminal = DownloadError
    }
    // The id is removed under the same lock that notifies listeners.
    synchronized(active) { active.remove(request.id); notifyChanged() }
    terminal?.let { publishState(request.id, it) }
}
