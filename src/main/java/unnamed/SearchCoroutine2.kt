package unnamed

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Runs the repository search and the own-source fetch in parallel and merges them.
 * The own-source fetch falls back to an empty page when it fails.
 */
private suspend fun SpotifyServiceAdapter.search2(query: String, limit: Int): ApiResult<TrackPage> = coroutineScope {
    val ext = storage.invoke() as BackoffTrackRepository

    // The own source is used only while the repository still holds this exact instance; otherwise
    // it is skipped.
    val own = (onChange.invoke() as CachedMusicSource?)?.takeIf { ext.findSource(it.id) === it }
    val searched = async { ext.searchFetchBlock(query, limit) }
    val ownPage = async { fetchOwnPage(own, query, limit) }
    // coroutineScope waits for both; a failure in the repository search cancels the own fetch.
    searched.await().merge(ownPage.await())
}
