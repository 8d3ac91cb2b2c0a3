/*
 * Loads an album page and emits successive states into a flow collector: an empty placeholder,
 * then any cached page, then a freshly fetched page, and possibly a copy with a new owner avatar.
 * Input containing a colon needs a logged-in session and is first resolved through
 * ScriptCatalog.searchTrack. Album metadata and every track page are fetched concurrently by
 * AlbumFetcher, then mapped, registered with PlaybackController and emitted. Pages built from a
 * plain album id are written to PageCacheStore.
 */
package unnamed

import app.revera.R
import com.music.spotui.data.entity.ContextPageModel
import com.music.spotui.data.entity.SongsModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The asked value is the requested id or URI; stored decides whether a cached page is read before
 * fetching.
 */
class AlbumContextLoader(
    private val asked: String,
    private val artistRepository: ArtistRepository,
    private val stored: Boolean
) {

    suspend fun load(collector: FlowCollector<PageState>) {
        collector.emit(EmptyDelegate())

        // A colon marks input that is not a bare album id, so it must be resolved with a session
        // first.
        val needsSession = asked.contains(':')
        if (needsSession && !artistRepository.isLoggedIn()) {
            collector.emit(ErrorState(artistRepository.accountId()))
            return
        }

        var albumId = asked
        if (needsSession) {
            // A failed or null lookup falls back to the original input.
            albumId = runCatching {
                ScriptCatalog.searchTrack(asked)
            }.getOrNull() ?: asked
        }

        // For example "abc123" becomes "spotify:album:abc123" and is cached, while a value still
        // holding a colon is used as the URI unchanged and is never read from or written to the
        // cache.
        val isFallback = albumId.contains(':')
        val cacheResult = !isFallback
        var contextUri = if (isFallback) albumId else "spotify:album:$albumId"

        var cached: ContextPageModel? = null
        if (stored && !isFallback) {
            cached = withContext(Dispatchers.IO) {
                CachedAlbumLoader(albumId).load()
            }
        }
        // The cached page is shown before any network work, with the playback context set to its
        // track URLs.
        if (cached != null) {
            PlaybackController.setContextTracks(contextUri, cached.tracks.map { it.url })
            collector.emit(PageLoaded(cached))
        }
        // Without a session a cached page stays on screen, and the error is emitted only when
        // nothing was shown.
        if (!artistRepository.isLoggedIn()) {
            if (cached == null) {
                collector.emit(ErrorState(artistRepository.accountId()))
            }
            return
        }

        // coroutineScope makes a failure in either async child surface here, cancelling the other
        // request.
        val albumResult = runCatching {
            coroutineScope {
                AlbumFetcher(contextUri).fetch(this)
            }
        }
        if (albumResult.isFailure) {
            if (cached == null) {
                val message = artistRepository.context.getString(R.string.album_not_found)
                collector.emit(ErrorState(message))
            }
            return
        }
        val (album, tracks) = albumResult.getOrThrow()

        // Each track is re-stamped with the album name, the joined artists from album.images and
        // the resolved albumId.
        val mapped = tracks.map { t ->
            val m = artistRepository.toSongsModel(t)
            m.copy(album = album.name, singer = artistRepository.joinArtists(album.images), albumId = albumId)
        }
        PlaybackController.setContextTracks(contextUri, mapped.map { it.url })

        val context = artistRepository.context
        // Unknown album types fall back to the album label.
        val label = when (album.albumType) {
            "ALBUM" -> context.getString(R.string.album_type_album)
            "SINGLE" -> context.getString(R.string.album_type_single)
            "EP" -> context.getString(R.string.album_type_ep)
            "COMPILATION" -> context.getString(R.string.album_type_compilation)
            else -> context.getString(R.string.album_type_album)
        }
        val primaryArtist = album.artists.firstOrNull()
        val title = album.name
        val subtitle = artistRepository.artistNames(album.images)
        val music = album.artists.joinToString(", ") { it.name }
        val id = primaryArtist?.id.orEmpty()
        // The cached avatar is reused only while the page still belongs to the same artist
        val avatar = cached?.takeIf { it.ownerUri == id }?.ownerAvatar.orEmpty()

        val rawReleaseDate = album.releaseDate
        // The first ten characters are parsed as an ISO date, so "2021-03-05T00:00Z" gives "5 Mar
        // 2021" in an English locale, while a bare "2021" fails to parse and keeps its first four
        // characters.
        val yearStr = if (rawReleaseDate.isNullOrBlank()) ""
        else runCatching {
            val parsed = LocalDate.parse(rawReleaseDate.take(10))
            parsed.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.getDefault()))
        }.getOrDefault(rawReleaseDate.take(4))
        // Blank parts are dropped, so a missing date leaves just the label with no separator.
        val subtitleLine = listOf(label, yearStr).filter { it.isNotBlank() }.joinToString(" • ")

        val isExplicit = mapped.any { it.explicit }


        // The long localized date is only built from values of at least ten characters, and a
        // failed parse omits it.
        val releaseDateFormatted = if (rawReleaseDate == null || rawReleaseDate.length < 10) {
            null
        } else {
            runCatching {
                val date = LocalDate.parse(rawReleaseDate.take(10))
                date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
            }.getOrNull()
        }

        val copyrightRaw = album.label?.trim()
        val albumGenres = album.copyrights
        // The label is left out when a copyright line already mentions it
        val copyrightLabel = if (!copyrightRaw.isNullOrEmpty()
            && !albumGenres.any { it.contains(copyrightRaw, ignoreCase = true) }
        ) copyrightRaw else null


        val tagsList = buildList {
            addAll(albumGenres)
            if (releaseDateFormatted != null) add(releaseDateFormatted)
            if (copyrightLabel != null) add(context.getString(R.string.album_label, copyrightLabel))
        }

        val model = ContextPageModel(
            uri = contextUri,
            type = "album",
            name = title,
            coverUri = subtitle,
            ownerName = music,
            ownerAvatar = avatar,
            ownerUri = id,
            metaLine = subtitleLine,
            explicit = isExplicit,
            tracks = mapped,
            footer = tagsList
        )
        // refreshCaches is launched on the store's own scope and not awaited, so the emit below is
        // not delayed.
        if (cacheResult) {
            PageCacheStore.albumPage(albumId).put(model)
            PageCacheStore.ioScope.launch {
                PageCacheStore.refreshCaches(30)
            }
        }
        collector.emit(PageLoaded(model))

        var mergedAvatar: String? = null

        // A second request fetches the primary artist, and any failure leaves the avatar empty.
        if (primaryArtist != null) {
            val fresh = runCatching {
                ApiProvider.services().artistApi().artist(primaryArtist.id)
            }.getOrNull()
            mergedAvatar = fresh?.artists?.let { artistRepository.joinArtists(it) }
        }
        val finalAvatar = mergedAvatar.orEmpty()
        // No further state is emitted when the avatar is blank or unchanged.
        if (finalAvatar.isBlank() || finalAvatar == model.ownerAvatar) return

        // The updated page replaces the cached entry only under the same cacheability rule.
        val updated = model.copy(ownerAvatar = finalAvatar)
        if (cacheResult) {
            PageCacheStore.albumPage(albumId).put(updated)
        }
        collector.emit(PageLoaded(updated))
    }

    class CachedAlbumLoader(private val albumId: String) {
        /**
         * Called on the IO dispatcher from load.
         */
        fun load(): ContextPageModel? = PageCacheStore.albumPage(albumId).get()
    }

    class AlbumFetcher(private val uri: String) {
        /**
         * Both requests start before either is awaited, and an exception from either rethrows at
         * its await.
         */
        suspend fun fetch(scope: CoroutineScope): Pair<Album, ArrayList<Track>> {
            val album = scope.async { AlbumMetadataFetcher(uri).fetch() }
            val tracks = scope.async { AlbumTracksFetcher(uri).fetch() }
            return Pair(album.await(), tracks.await())
        }

        class AlbumMetadataFetcher(private val uri: String) {
            suspend fun fetch(): Album = ApiProvider.services().artistApi().album(uri)
        }

        class AlbumTracksFetcher(private val uri: String) {
            suspend fun fetch(): ArrayList<Track> {
                val result = ArrayList<Track>()
                var offset = 0
                // Pages of 50 are requested from offset 0, following each page's nextOffset until
                // it is null.
                while (true) {
                    val page = ApiProvider.services().artistApi().albumTracks(uri, offset, 50)
                    result.addAll(page.items)
                    offset = page.nextOffset ?: break
                }
                return result
            }
        }
    }

}
