package unnamed

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/** Fetches the overview bundle for [uri]: the summary, suggestions, first tracks and tags are
 *  requested in parallel. Only the summary is required; the other three fall back to empty lists
 *  when their request fails. */
internal class UriBundleLoader(private val client: BackoffSearchClient, private val uri: String) {

    suspend fun load(): ArtistOverviewResponse =
        coroutineScope {
            // Not wrapped in runCatching: a failed summary fails load() and, through
            // coroutineScope, cancels the three other requests.
            val detailDeferred = async { client.fetchSummary(uri) }
            val suggestionDeferred = async { runCatching { client.fetchSuggestions(uri) }.getOrElse { emptyList() } }
            // Requests the first page only: offset 0, at most 12 tracks, keeping just its tracks.
            val tracksDeferred =
                async { runCatching { client.fetchDetail(uri, offset = 0, size = 12).tracks }.getOrElse { emptyList() } }
            val tagsDeferred = async { runCatching { client.fetchTags(uri) }.getOrElse { emptyList() } }

            val artist = detailDeferred.await()

            // Each suggestion becomes a TrackRef with null as its second argument.
            val suggestions = suggestionDeferred.await().map { TrackRef(it, null) }

            val viewModelArtistTracks = tracksDeferred.await()
            val genres = tagsDeferred.await()

            ArtistOverviewResponse(
                artist,
                null,
                topTracks = artist.topTracks,
                suggestions,
                viewModelArtistTracks,
                emptyList(),
                tags = genres,
            )
        }
}
