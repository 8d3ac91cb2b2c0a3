/*
 * Fetches items for every show in parallel on the IO dispatcher, with the semaphore limiting
 * concurrent requests, and flattens the results in input show order.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Semaphore

private class ParallelShowFetch(
    private val shows: List<String>,
    private val gate: Semaphore,
    private val repo: ArtistRepository,
) {
    suspend fun fetchAll(scope: CoroutineScope): List<com.music.spotui.domain.model.SpotifyAlbum> =
        shows.map { show ->
            scope.async(Dispatchers.IO) {
                gate.acquire()
                try {
                    // A failing show contributes an empty list rather than failing the batch.
                    runCatching { SpotifyClient.instance().showApi.fetchShow("spotify:show:$show", 0, 3).items }.getOrDefault(emptyList())
                } finally { gate.release() }
            }
        }.map { it.await() }.flatten()
}
