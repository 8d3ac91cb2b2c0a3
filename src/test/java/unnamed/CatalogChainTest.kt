package unnamed

import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import stubs.Stubs

/** Catalog reads through the providers, against the catalog stand-ins. */
class CatalogChainTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun stubs() = Stubs.start()
    }

    /** A track read elsewhere is matched on the bundled deezer script's source, as ScriptCatalog.resolveSpotify does. */
    @Test
    fun aScriptSourceResolvesTheTrackByTitleArtistAndDuration() {
        // The provider gets a null first argument and an empty options map; its error sink has its
        // own OkHttpClient.
        val provider = ProviderFactory.script(null, ErrorReportSink(OkHttpClient()), ProviderKind.DEEZER, mapOf())
        // The map key "deezer" must match both the name in the order list and the source passed to
        // fetchWithTimeout.
        val catalog = BackoffSearchClient(ProviderFactory.backoffSources(mapOf("deezer" to provider), listOf("deezer"), null))
        val found = runBlocking {
            // The query title carries a "(Remastered 2013)" suffix, and the 225000 ms duration
            // goes in with it; the match must still succeed.
            catalog.fetchWithTimeout("deezer", "Harder, Better, Faster, Stronger (Remastered 2013)", "Daft Punk", 225000L, null)
        }
        // A result that is not SearchSuccess fails the cast and so fails the test; only the parsed
        // id part is compared.
        assertEquals("697195800", TextNormalizer.parse((found as SearchSuccess).value.track.id).id)
    }

    /** The bundled tidal and ytmusic scripts read a linked album and song, and find a song by title, artist and length. */
    @Test
    fun tidalAndYtMusicScriptsReadAndMatch() {
        val sink = ErrorReportSink(OkHttpClient())
        // Each script gets a country option under its own key: countryCode for tidal, homeCountry
        // for ytmusic.
        val providers = mapOf(
            "tidal" to ProviderFactory.script(null, sink, ProviderKind.TIDAL, mapOf("countryCode" to "US")),
            "ytmusic" to ProviderFactory.script(null, sink, ProviderKind.YTMUSIC, mapOf("homeCountry" to "US")),
        )
        val catalog = BackoffSearchClient(ProviderFactory.backoffSources(providers, listOf("tidal", "ytmusic"), null))
        runBlocking {
            // Pairing the title with the count checks both in one assertion, so a failure shows
            // both values.
            assertEquals("Northern Lights" to 1, catalog.fetchInfo("tidal:album:7100010").let { it.title to it.trackCount })
            assertEquals("Northern Lights" to 214000L, catalog.fetchRating("ytmusic:track:ytmSong0005").let { it.album!!.name to it.durationMs })
            assertEquals("Mira Vale", catalog.fetchInfo("ytmusic:album:MPREb_ytmAlbum0003").artists.single().name)
            // The same title, artist and 214000 ms length are asked of each source, and each must
            // return its own id.
            for ((source, id) in listOf("tidal" to "7100011", "ytmusic" to "ytmSong0005")) {
                val found = catalog.fetchWithTimeout(source, "Aurora Road", "Mira Vale", 214000L, null)
                assertEquals(id, TextNormalizer.parse((found as SearchSuccess).value.track.id).id)
            }
        }
    }

    /** iTunes finds the song; MusicBrainz lists its album's tracks and the artist's similar artists. */
    @Test
    fun iTunesAndMusicBrainzAnswerSearchesAndLookups() {
        val http = OkHttpClient()
        val itunes = ITunesProvider(HttpFetcher(http, 0L), "US")
        // single() throws unless the search returns exactly one item.
        val song = runBlocking { itunes.searchRecordings("one more time daft punk", 0, 10) }.items.single().track
        assertEquals("itunes:track:697195462", song.id)
        assertEquals("Discovery", song.album!!.name)
        val musicBrainz = MusicBrainzProvider(HttpFetcher(http, 0L), HttpFetcher(http, 0L))
        assertEquals(3, runBlocking { musicBrainz.getAlbum("48117b82-8c44-3c7c-8c8a-ef2d3a0c84b4") }.trackCount)
        val tracks = runBlocking { musicBrainz.getAlbumTracks("48117b82-8c44-3c7c-8c8a-ef2d3a0c84b4", 0, 50) }.items
        // The list must match in order, not just in contents.
        assertEquals(listOf("One More Time", "Digital Love", "Harder, Better, Faster, Stronger"), tracks.map { it.track.title })
        assertEquals(listOf("Justice"), runBlocking { musicBrainz.getSimilarArtists("056e4f3e-d505-4dad-8ec1-d04f521cbb56") }.map { it.name })
    }
}
