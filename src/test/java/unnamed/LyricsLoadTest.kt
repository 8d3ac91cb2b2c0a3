/*
 * Runs LyricsViewModel end to end under Robolectric. Each test calls load with a LyricsTrack, then
 * polls stateFlow through the await helper until a LyricsData or LyricsMissing state appears, and
 * checks the provider, line texts and timings. selectSource switches to a named source, and later
 * loads check that a hand-picked result survives a song change, or that a song change during a
 * pick clears trying. Stubs.Stubs.start runs before each test and records requests in REQUESTS,
 * which some tests assert on. The after hook resets the j24 extension and LyricsFetcher2 so no
 * test sees another's state.
 */
package unnamed

import android.os.Looper
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import app.galnezo.extensions.ExtensionPackage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The lyrics of the current track load through TrackLyricsLoader from the lyrics sources' stand-ins, else an extension's LYRICS hook. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.galnezo.extensions"])
class LyricsLoadTest {
    @Before
    fun stubs() = stubs.Stubs.start()

    @After
    fun uninstall() {
        // Runs after every test, including those that never install j24, so the extension from the
        // hook test is gone before the next test.
        AppState.uninstall("j24")
        // Only the hook test sets active to true; resetting it and clearing the cache keeps one
        // test's fetched lyrics from answering the next test's load.
        LyricsFetcher2.active = false
        LyricsFetcher2.clearCache()
    }

    /**
     * Polls until done accepts the current state or 15 seconds pass. On timeout it returns the
     * last state unchanged, so the callers' casts to LyricsData fail instead of hanging.
     */
    private fun LyricsViewModel.await(done: (LyricsUiState) -> Boolean): LyricsUiState {
        val deadline = System.currentTimeMillis() + 15_000L
        while (!done(stateFlow.value) && System.currentTimeMillis() < deadline) {
            // Runs the tasks posted to the main looper so far; the sleep gives background fetches
            // time to post theirs.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return stateFlow.value
    }

    @Test
    fun j24LoadsWordSyncedLyricsAndAnotherSourceByHand() {
        val vm = LyricsViewModel()
        vm.load(LyricsTrack("2xPaperLanterns0000000", "Paper Lanterns (feat. Nobody)", "Mira Vale", "Night Shift", 200_000L))
        // Spotify's need a sign-in: the first word-synced provider wins (Netease's yrc).
        val found = (vm.await { it is LyricsData || it is LyricsMissing } as LyricsData).lyrics
        assertEquals("Netease", found.provider)
        assertTrue(found.wordSynced)
        assertEquals("Carry every word we said", found.lines[1].text)
        assertEquals(16_500L, found.lines[1].timeMs)

        // "Other source": lrclib's exact lookup by title, artist, album and length.
        vm.selectSource("lrclib")
        // The predicate waits for LRCLIB specifically because the state still holds the Netease
        // data from the first load until the pick answers; waiting for any LyricsData would return
        // at once.
        val picked = (vm.await { (it as? LyricsData)?.lyrics?.provider == "LRCLIB" } as LyricsData).lyrics
        assertEquals("Till the morning turns them red", picked.lines[3].text)
        assertEquals(25_500L, picked.lines[3].timeMs)
        // The title's feat. part is absent from track_name, and 200_000 ms goes out as
        // duration=200, so the exact lookup sends the bare title and whole seconds.
        assertTrue(stubs.Stubs.REQUESTS.contains("GET lrclib.net /api/get?track_name=Paper+Lanterns&artist_name=Mira+Vale&album_name=Night+Shift&duration=200"))
    }

    @Test
    fun aSourcePickedByHandKeepsItsRomanizationWhenTheSongComesBack() {
        val vm = LyricsViewModel()
        val song = LyricsTrack("content://media/external/audio/media/1", "Harbour Lights", "Local Band", "Shore", 30_000L)
        vm.load(song)
        vm.await { it is LyricsData || it is LyricsMissing }
        vm.selectSource("lrclib")
        // Waiting on hasRomanization rather than on the provider makes sure the picked lines
        // include the romanized ones that the round trip below must keep.
        assertTrue((vm.await { (it as? LyricsData)?.lyrics?.hasRomanization == true } as LyricsData).lyrics.hasRomanization)
        // Next, then Previous: the picked lines come back with their romanized line.
        vm.load(LyricsTrack("2xPaperLanterns0000000", "Paper Lanterns (feat. Nobody)", "Mira Vale", "Night Shift", 200_000L))
        vm.await { it is LyricsData || it is LyricsMissing }
        vm.load(song)
        // Waiting on trackId tells the reloaded song's state apart from the Paper Lanterns state
        // still held. The pair assertion then checks that the pick came back, not the automatic
        // first provider.
        val back = (vm.await { (it as? LyricsData)?.trackId == song.id } as LyricsData).lyrics
        assertEquals("LRCLIB" to true, back.provider to back.hasRomanization)
    }

    @Test
    fun aSongChangeDuringAPickByHandLeavesTheSourcesOffered() {
        val vm = LyricsViewModel()
        vm.load(LyricsTrack("content://media/external/audio/media/1", "Harbour Lights", "Local Band", "Shore", 30_000L))
        vm.await { it is LyricsData || it is LyricsMissing }
        vm.selectSource("lrclib")
        // The next song begins before LRCLIB answered: the picker's sources are offered again (LyricsRoute enables them while trying is null).
        vm.load(LyricsTrack("2xPaperLanterns0000000", "Paper Lanterns (feat. Nobody)", "Mira Vale", "Night Shift", 200_000L))
        vm.await { it is LyricsData || it is LyricsMissing }
        // The one-second sleep and idle give a late answer to the abandoned pick time to arrive
        // and post before trying is checked.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(vm.trying.value)
    }

    @Test
    fun aSourceThatFindsNothingPickedWhileTheLyricsLoadLetsThemLoad() {
        val vm = LyricsViewModel()
        vm.load(LyricsTrack("content://media/external/audio/media/1", "Harbour Lights", "Local Band", "Shore", 30_000L))
        // Picked while "Loading lyrics": Kugou has nothing for the song.
        vm.selectSource("kugou")
        // selectSource was called before the first load settled. Harbour Lights' own lines
        // arriving shows that Kugou finding nothing neither ends in LyricsMissing nor stops the
        // load already running.
        val found = vm.await { it is LyricsData || it is LyricsMissing }
        assertEquals("Harbour lights across the water", (found as LyricsData).lyrics.lines[0].text)
    }

    @Test
    fun j24AmllTtmlWithTranslationAndBackground() {
        val vm = LyricsViewModel()
        vm.load(LyricsTrack("track00000000000000002", "Glass Winter", "Mira Vale", "Northern Lights", 198_000L))
        val found = (vm.await { it is LyricsData || it is LyricsMissing } as LyricsData).lyrics
        // The request path uses the track id as the file name, so this lookup is keyed on the id
        // alone.
        assertTrue(stubs.Stubs.REQUESTS.contains("GET raw.githubusercontent.com /Steve-xmh/amll-ttml-db/main/spotify-lyrics/track00000000000000002.ttml"))
        assertEquals("AMLL" to true, found.provider to found.wordSynced)
        assertEquals("Frost on the window" to "Reif auf dem Fenster", found.lines[0].text to found.lines[0].translation)
        // The background vocal's span is not a word of the line.
        assertEquals("Glass winter light" to "(light)", found.lines[1].text to found.lines[1].background)
        // Three start times, one for each word of "Glass winter light"; the background span adds
        // none.
        assertEquals(listOf(12_800L, 13_500L, 15_000L), found.lines[1].words!!.map { it.startMs })
        // The lyrics menu's Translation on (hides it), then Translate lyrics again.
        TranslateAction(vm, "en") {}.invoke()
        // Read right after invoke without awaiting, so the toggle must update stateFlow before
        // invoke returns; the same holds for the second call.
        val hidden = vm.stateFlow.value as LyricsData
        assertEquals(false to null, hidden.translationShown to hidden.lyrics.lines[0].translation)
        TranslateAction(vm, "en") {}.invoke()
        assertEquals("Reif auf dem Fenster", (vm.stateFlow.value as LyricsData).lyrics.lines[0].translation)
    }

    @Test
    fun j24LoadsLyricsFromTheExtensionHook() {
        // Builds an extension package in memory. The manifest asks for the lyrics hook, and
        // main.js parses the query JSON and returns two lines, the second with two timed words.
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("manifest.json"))
            zip.write("""{"id":"j24","name":"Test lyrics","version":"1.0","versionCode":1,"hooks":["lyrics"],"asks":[{"key":"lyrics","why":"shows lyrics"}]}""".toByteArray())
            zip.putNextEntry(ZipEntry("main.js"))
            zip.write("""hooks.lyrics = function (q) { var t = JSON.parse(q);
                return { synced: true, lines: [{ startMs: 0, text: t.title + ' by ' + t.artists },
                    { startMs: 1500, text: 'two words', words: [{ startMs: 1500, text: 'two' }, { startMs: 1800, text: 'words' }] }] }; };""".toByteArray())
        }
        val pkg = ExtensionPackage.read(out.toByteArray())
        // Install, accept the manifest, then enable, in this order. join waits for enabling to
        // finish, so the hook is ready before the view model loads.
        AppState.installPackage(out.toByteArray(), pkg, setOf("lyrics"), "file", listOf("lyrics"), false, null)
        AppState.acceptManifest("j24")
        kotlinx.coroutines.runBlocking { AppState.setEnabled("j24", true, listOf("lyrics")).join() }
        // The extra sources off: no provider goes out to the network; Spotify's needs a sign-in.
        LyricsFetcher2.active = true

        val vm = LyricsViewModel()
        vm.load(LyricsTrack("4uLU6hMCjMI75M1A2tKUQC", "Song A (Remastered 2011)", "Ann, Bob", "Album", 200_000L))
        // Polls only for LyricsData with a 10 s limit instead of using await, so a LyricsMissing
        // state runs to the deadline and then fails the cast below.
        val deadline = System.currentTimeMillis() + 10_000L
        while (vm.stateFlow.value !is LyricsData && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val loaded = vm.stateFlow.value as LyricsData
        // The hook builds this text from the query's title and artists, so the query carries the
        // full title, Remastered part included, and the artists as given.
        assertEquals("Song A (Remastered 2011) by Ann, Bob", loaded.lyrics.lines[0].text)
        assertTrue(loaded.lyrics.synced)
        assertEquals("Test lyrics", loaded.lyrics.provider)
        // The player strip's word timeline of the second line: "words" ends where the next line would start.
        val timeline = LyricStateUtils.wordTimeline(loaded.lyrics.lines[1], 2400L)
        // Each segment pairs a word's time span with its character range in "two words". "two"
        // covers 1500–1800 ms at characters 0–3. "words" runs from 1800 ms to the passed end of
        // 2400 ms at characters 4–9, which skips the space at index 3.
        assertEquals(listOf(WordTimeline.Segment(1500L, 1800L, 0, 3), WordTimeline.Segment(1800L, 2400L, 4, 9)), timeline.segments)
    }
}
