/*
 * Builds an artist page as a sequence of states pushed into a flow: a placeholder, then an error,
 * a cached overview, or a freshly built one, and possibly a later copy with a longer release list.
 * It resolves an artist uri from an id or name, shares a cache keyed by that uri, and pages
 * through releases beyond the first page ArtistPageFetcher prefetched.
 */
package unnamed

import app.revera.R
import com.music.spotui.data.entity.ArtistOverviewModel
import com.music.spotui.data.entity.ArtistTrackUi
import com.music.spotui.data.entity.ArtistsModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ArtistOverviewLoader(
    private val artistName: String,
    private val knownArtistId: String,
    private val repository: ArtistRepository,
) {

    /**
     * Runs as an extension on the caller's collector, so each state goes straight into that flow;
     * the placeholder is emitted before any check.
     */
    suspend fun FlowCollector<PageState>.load() {
        emit(EmptyDelegate())

        // With neither a name nor an id there is nothing to look up, so an empty overview is shown
        // without any repository call.
        if (artistName.isBlank() && knownArtistId.isBlank()) {
            emit(PageLoaded(ArtistOverviewModel(name = artistName)))
            return
        }

        if (!repository.isLoggedIn()) {
            emit(ErrorState(repository.loggedOutMessage()))
            return
        }

        val artistUri = when {
            // An id containing a colon goes through the catalog lookup; a failed or null lookup
            // keeps the id unchanged as the uri.
            knownArtistId.contains(':') -> {
                val scriptId = runCatching {
                    ScriptCatalog.searchCollection(knownArtistId)
                }.getOrNull()
                if (scriptId != null) "spotify:artist:$scriptId" else knownArtistId
            }

            // A bare id gets the artist prefix, e.g. abc becomes spotify:artist:abc.
            knownArtistId.isNotBlank() -> "spotify:artist:$knownArtistId"

            else -> {
                // A search exception counts as no match: the not-found error is emitted and
                // loading stops.
                val found = runCatching { repository.findArtist(artistName) }.getOrNull()
                found?.uri ?: run {
                    emit(ErrorState(repository.context.getString(R.string.artist_not_found)))
                    return
                }
            }
        }

        // A cached overview is shown at once; it is only refreshed when older than five minutes.
        ArtistCache.cache[artistUri]?.let { (cachedAt, cachedOverview) ->
            emit(PageLoaded(cachedOverview))
            // Example: an entry cached 120000 ms ago returns here; one cached six minutes ago
            // falls through and is refetched while the old page stays shown.
            if (System.currentTimeMillis() - cachedAt < 300000L) return
        }

        // coroutineScope returns only after the releases request started inside it has also
        // finished.
        val overviewCall = coroutineScope { ArtistPageFetcher(repository, artistUri).fetch(this) }
        if (overviewCall == null) {
            // On failure an error replaces the page only when no cached overview was already
            // shown.
            if (ArtistCache.cache[artistUri] == null) {
                emit(ErrorState(repository.context.getString(R.string.page_load_failed)))
            }
            return
        }

        val (overview, pager) = overviewCall
        val primaryArtist = overview.profile
        val resolvedArtistName = primaryArtist.name
        val fallbackArtistName = repository.joinNames(primaryArtist.images)
        val rawPopularTracks = overview.topTracks.map { entry ->
            val resolved = repository.toSongsModel(entry.track)
            // Tracks without a cover use the artist profile image string instead.
            val song = if (resolved.coverUri.isBlank()) {
                resolved.copy(coverUri = fallbackArtistName)
            } else {
                resolved
            }
            song to entry.playCount
        }
        PlaybackController.cacheUrls(artistUri, rawPopularTracks.map { it.first.url })

        val immediateModel = ArtistOverviewModel(
            id = repository.toUri(artistUri),
            name = resolvedArtistName.ifBlank { artistName },
            verified = primaryArtist.verified,
            monthlyListeners = primaryArtist.monthlyListeners,
            biography = overview.biography,
            headerImage = repository.joinNames(overview.biographyImages).ifBlank { fallbackArtistName },
            avatarImage = fallbackArtistName,
            topTracks = rawPopularTracks.map { (song, plays) ->
                ArtistTrackUi(song, plays)
            },
            popularReleases = ListUtils.orElse(overview.popularReleases, emptyList()).map(repository::toAlbumsModel),
            appearsOn = overview.singlesAndEps.map(repository::toAlbumsModel),
            relatedArtists = overview.featuredIn.map { item ->
                ArtistsModel(
                    name = item.name,
                    coverUri = repository.joinNames(item.images),
                    id = repository.toUri(item.uri),
                )
            },
        )
        emit(PageLoaded(immediateModel))
        ArtistCache.cache[artistUri] = System.currentTimeMillis() to immediateModel

        // Pages through the artist's releases (starting from the prefetched page) until 300 are collected.
        val albumPage = runCatching {
            val collected = ArrayList<unnamed.Album>()
            val firstPage = pager.await()
            // A failed first page restarts paging at offset 0; an empty one sets the cursor to
            // null so no more pages are requested.
            var cursor: Int? = if (firstPage != null) {
                collected.addAll(firstPage.items)
                firstPage.nextOffset.takeIf { firstPage.items.isNotEmpty() }
            } else {
                0
            }
            // The size check runs before each request, so the list can pass 300 by up to one page;
            // any thrown request empties the whole result through getOrNull.
            while (cursor != null && collected.size < 300) {
                val next = ApiProvider.api().artistApi().getArtistReleases(artistUri, cursor, 50)
                if (next.items.isEmpty()) break
                collected.addAll(next.items)
                cursor = next.nextOffset
            }
            collected
        }.getOrNull().orEmpty()
        val popularReleases = ListUtils.orElse(overview.popularReleases, albumPage).map(repository::toAlbumsModel)

        val finalModel = immediateModel.copy(popularReleases = popularReleases)
        // A second state is emitted and cached only when the release list changed.
        if (popularReleases != immediateModel.popularReleases) {
            ArtistCache.cache[artistUri] = System.currentTimeMillis() to finalModel
            emit(PageLoaded(finalModel))
        }
    }
}
