/*
 * Starts the first releases page as a child of the caller's scope, then requests the overview and
 * pairs it with that pending page.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/** Fetches the artist overview while the first page of releases loads in parallel. */
internal class ArtistPageFetcher(
    private val repository: ArtistRepository,
    private val uri: String,
) {
    suspend fun fetch(scope: CoroutineScope): Pair<ArtistOverviewResponse, Deferred<unnamed.TrackPage?>>? {
        val pager = UriPageFetcher(repository, uri)
        val initialTracks = scope.async { pager.fetch() }
        return try {
            ApiProvider.api().artistApi().getArtistOverview(uri) to initialTracks
        } catch (t: Throwable) {
            // On overview failure the pending page is cancelled and null is returned instead of
            // throwing.
            initialTracks.cancel()
            Log.e("Api", "getArtistOverview failed", t)
            null
        }
    }
}
