/*
 * Answers catalog queries by sending each prefixed id to the one MetadataSource it names, and
 * answers searches by merging the pages that MultiCallRunner returns with mergePages. Every
 * single-source call goes through fetchWithBackoff, which keeps a per-source SizeStats: count
 * holds consecutive IOExceptions and length holds the clock time until which that source rests.
 * availableSources and fetchWithTimeout read that rest time to skip resting sources. Several
 * methods return fixed empty results.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull

class BackoffSearchClient(
    val sources: ArrayList<MetadataSource>,
) {
    private val clock: () -> Long = ClockSource::now

    /**
     * Built once from the list at construction, so a source added to the ArrayList later has no
     * entry and getValue throws for it; sources sharing an id share one state, because associate
     * keeps the last pair.
     */
    private val backoffStates = sources.associate { it.id to SizeStats() }

    /**
     * The three lookups run concurrently inside coroutineScope, so a failure in one cancels the
     * others and is rethrown here.
     */
    suspend fun searchPages(query: String, limit: Int) =
        coroutineScope {
            val tracks = async { fetchPages(query, 0, limit) }
            val albums = async { fetchReviews(query, 0, limit) }
            val artists = async { fetchRelated(query, 0, limit) }
            // The argument order is tracks, artists, albums, then an empty page at offset 0.
            ApiResult(tracks.await(), artists.await(), albums.await(), emptyPage(0))
        }


    suspend fun fetchPages(trackId: String, page: Int, pageSize: Int): TrackPage<Track> {
        val resolved = loadPages(trackId, page, pageSize)
        return TrackPage(resolved.offset, resolved.total, resolved.next, resolved.items.map { it.track })
    }

    suspend fun fetchDetail(trackId: String, page: Int, pageSize: Int): TrackPage<Album> {
        val (source, id) = resolveSource(trackId)
        return fetchWithBackoff(source) { source.fetchArtistAlbums(id, page, pageSize) }
    }

    suspend fun fetchSummary(trackId: String): Artist {
        val (source, id) = resolveSource(trackId)
        val primary = fetchWithBackoff(source) { source.getArtist(id) }
        // Albums come from another source only when the named source returned none; if no other
        // source matches the name, orEmpty leaves the list empty.
        return if (primary.albums.isNotEmpty()) primary
        else primary.copy(albums = searchAcrossSources(source, primary.name)?.albums.orEmpty())
    }

    suspend fun fetchInfo(trackId: String): Album {
        val (source, id) = resolveSource(trackId)
        return fetchWithBackoff(source) { source.getAlbum(id) }
    }

    suspend fun fetchRating(trackId: String): Track {
        val (source, id) = resolveSource(trackId)
        return fetchWithBackoff(source) { source.getTrack(id).track }
    }

    suspend fun fetchReviews(trackId: String, page: Int, pageSize: Int): TrackPage<Album> {
        @Suppress("UNCHECKED_CAST")
        val pages = coroutineScope { MultiCallRunner(this@BackoffSearchClient, false) { it.searchAlbums(trackId, page, pageSize) }.run(this) } as List<TrackPage<Album>>
        // Two albums are duplicates when their normalized titles match and their first artists'
        // normalized names match; two albums with no artists compare null to null, so the title
        // alone decides.
        return pages.mergePages(page, pageSize) { a, b -> TrackMatcher.normalizeText(a.title) == TrackMatcher.normalizeText(b.title) && a.artists.firstOrNull()?.name?.let(TrackMatcher::normalizeText) == b.artists.firstOrNull()?.name?.let(TrackMatcher::normalizeText) }
    }

    suspend fun fetchCredits(trackId: String, page: Int, pageSize: Int): TrackPage<Track> {
        val (source, id) = resolveSource(trackId)
        val result = fetchWithBackoff(source) { source.getAlbumTracks(id, page, pageSize) }
        return TrackPage(result.offset, result.total, result.next, result.items.map { it.track })
    }

    suspend fun fetchNothing(typeId: String, limit: Int) = emptyList<Unit>()

    suspend fun fetchNothingElse(artistId: String, limit: Int) = emptyList<Unit>()

    suspend fun listNothing() = emptyList<Unit>()

    suspend fun fetchPageCount(trackId: String, page: Int, pageSize: Int) =
        emptyPage(page)

    // No catalog source gives tags.
    suspend fun fetchTags(trackId: String): List<String> = emptyList()

    suspend fun fetchGenres(trackId: String, page: Int, pageSize: Int) =
        emptyPage(page)

    suspend fun fetchCast(trackId: String, page: Int, pageSize: Int) =
        emptyPage(page)

    suspend fun fetchSuggestions(trackId: String): List<Track> {
        val (source, id) = resolveSource(trackId)
        val direct = fetchWithBackoff(source) { source.getArtistTopTracks(id) }
        // The other source is tried only when the direct list is empty; its failures give an empty
        // list, but an unknown prefix in matched.id still throws from resolveSource.
        if (direct.isNotEmpty()) return direct.map(TrackResult::track)
        val fallbackArtist = fetchWithBackoff(source) { source.getArtist(id) }
        val matched = searchAcrossSources(source, fallbackArtist.name) ?: return emptyList()
        val (altSource, altId) = resolveSource(matched.id)
        return runCatching { fetchWithBackoff(altSource) { altSource.getArtistTopTracks(altId) } }
            .getOrDefault(emptyList())
            .map(TrackResult::track)
    }

    suspend fun fetchLinks(trackId: String, page: Int, pageSize: Int) =
        emptyPage(page)

    suspend fun fetchRelated(trackId: String, page: Int, pageSize: Int): TrackPage<Artist> {
        @Suppress("UNCHECKED_CAST")
        val pages = coroutineScope { MultiCallRunner(this@BackoffSearchClient, false) { it.searchArtists(trackId, page, pageSize) }.run(this) } as List<TrackPage<Artist>>
        return pages.mergePages(page, pageSize) { a, b -> TrackMatcher.normalizeText(a.name) == TrackMatcher.normalizeText(b.name) }
    }

    suspend fun fetchImages(trackId: String) = emptyList<Unit>()

    suspend fun fetchTitle(trackId: String): String {
        val (source, id) = resolveSource(trackId)
        // A track without an ISRC throws NotFoundException from inside the block, so the caller
        // sees a missing value the same way as a missing track.
        return fetchWithBackoff(source) { source.getTrack(id).isrc ?: throw NotFoundException(source.id, "ISRC of $id") }
    }

    suspend fun fetchPoster(trackId: String): String? =
        runCatching { fetchInfo(trackId).covers.lastOrNull()?.url }.getOrNull()

    suspend fun fetchVersion() = Unit

    suspend fun fetchAlternatives(trackId: String, page: Int, pageSize: Int) =
        emptyPage(page)

    suspend fun fetchExtras(trackId: String, page: Int, pageSize: Int) =
        emptyPage(page)

    suspend fun fetchWithTimeout(source: String, query: String, artist: String, durationMs: Long, album: String?): PlaybackResult {
        val metadataSource = findSource(source) ?: return SearchFailure("$source is not asked")
        // A success sets length to 0, so the check passes until three IOExceptions set a future
        // rest time; with length 65000 and the clock at 5000, the call is refused without
        // contacting the source.
        if (clock() < backoffStates.getValue(metadataSource.id).length) return SearchFailure("$source rests after failures")
        return try {
            // withTimeoutOrNull returns null on its own 16-second timeout instead of throwing,
            // which the elvis turns into a failure result.
            val found = withTimeoutOrNull(16_000L) { trackLookupCoroutine(this@BackoffSearchClient, metadataSource, album, query, artist, durationMs) }
                ?: return SearchFailure("$source timed out")
            found.track?.let { SearchSuccess(it) } ?: SearchNotFound
        } catch (error: NotFoundException) {
            SearchNotFound
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            SearchFailure("$source: ${error.message ?: error.javaClass.simpleName}")
        }
    }

    suspend fun loadPages(trackId: String, page: Int, pageSize: Int): TrackPage<TrackResult> {
        @Suppress("UNCHECKED_CAST")
        val pages = coroutineScope { MultiCallRunner(this@BackoffSearchClient, false) { it.searchRecordings(trackId, page, pageSize) }.run(this) } as List<TrackPage<TrackResult>>
        return pages.mergePages(page, pageSize, TrackMatcher::same)
    }

    private fun resolveSource(trackId: String): Pair<MetadataSource, String> {
        val parts = TextNormalizer.splitSourceId(trackId)
        // The first source with a matching id wins; with no match, the thrown error carries the
        // parsed source and the full id.
        return sources.find { it.id == parts.source }?.to(parts.id)
            ?: throw NotFoundException(parts.source, trackId)
    }

    fun findSource(id: String) = sources.find { it.id == id }

    // Asks the other available sources for an artist whose normalized name matches.
    private suspend fun searchAcrossSources(preferred: MetadataSource, artistName: String): Artist? {
        val normalized = TrackMatcher.normalizeText(artistName)
        // Sources are tried one after another, skipping the preferred one by identity; each
        // attempt is capped at 8 seconds, and errors or timeouts move on to the next source.
        return availableSources()
            .filterNot { it === preferred }
            .firstNotNullOfOrNull { source ->
                runCatching { withTimeoutOrNull(8_000L) { fetchWithBackoff(source) { source.searchArtists(artistName, 0, 10) } } }
                    .getOrNull()
                    ?.items
                    ?.firstOrNull { TrackMatcher.normalizeText(it.name) == normalized }
            }
    }

    // Three I/O failures in a row put the source on a one-minute rest; a success clears it.
    suspend fun <T> fetchWithBackoff(source: MetadataSource, block: suspend () -> T): T {
        val state = backoffStates.getValue(source.id)
        return runCatching { block() }.onSuccess {
            // Concurrent calls can share one state, so both the reset and the increment lock on
            // it.
            synchronized(state) {
                state.count = 0
                state.length = 0
            }
        }.onFailure {
            // Only IOExceptions count; other failures leave both count and rest time unchanged.
            // With count at 2, an IOException at clock 5000 makes count 3 and sets length to
            // 65000, and each later IOException pushes the rest time forward again.
            if (it is IOException) {
                synchronized(state) {
                    state.count++
                    if (state.count >= 3) state.length = clock() + 60_000L
                }
            }
        }.getOrThrow()
    }

    // Sources not resting after failures, or all of them when every source rests.
    fun availableSources(): List<MetadataSource> {
        // With the clock at 10000 and rest times 0 and 65000, only the first source is returned;
        // if every source rests, all are returned.
        return sources.filter { clock() >= backoffStates.getValue(it.id).length }.ifEmpty { sources }
    }


    /**
     * distinct drops the second query when stripping features leaves the title unchanged; per
     * query, the highest score of at least 0.8 wins, and the first query that yields a match ends
     * the search. These calls do not pass through fetchWithBackoff.
     */
    suspend fun bestMatch(source: MetadataSource, title: String, artist: String, durationMs: Long) =
        listOf(title, TrackMatcher.stripFeatures(title))
            .distinct()
            .firstNotNullOfOrNull { query ->
                source.searchTrack(query, artist, 10)
                    .map { it to TrackMatcher.scoreMatch(title, artist, durationMs, it.track) }
                    .filter { it.second >= 0.8 }
                    .maxByOrNull { it.second }
                    ?.first
            }

    companion object {
        // Merges pages, dropping items that the comparator considers already present.
        fun <T> List<TrackPage<T>>.mergePages(offset: Int, limit: Int, same: (T, T) -> Boolean): TrackPage<T> {
            val merged = mutableListOf<T>()
            // Pages are scanned in list order, so the first occurrence of a duplicate is kept;
            // each item is compared against everything merged so far.
            forEach { page -> page.items.forEach { item -> if (merged.none { same(it, item) }) merged += item } }
            // Totals 40 and null with 12 merged items give 40; pages with no totals give the
            // merged count.
            val total = maxOf(mapNotNull { it.total }.maxOrNull() ?: 0, merged.size)
            // If any page has a next marker, the next offset is offset plus limit, so offset 20
            // with limit 10 gives 30.
            val next = if (any { it.next != null }) offset + limit else null
            // Truncation happens after deduplication: two pages of 10 that merge to 17 unique
            // items return the first 10.
            return TrackPage(offset, total, next, merged.take(limit))
        }

        /**
         * Keeps the requested offset, with total 0, no next offset and no items.
         */
        fun emptyPage(offset: Int) = TrackPage<Nothing>(offset, 0, null, emptyList())
    }
}
