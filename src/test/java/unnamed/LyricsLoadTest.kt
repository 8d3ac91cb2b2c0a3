package unnamed

import android.os.Looper
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import app.galnezo.extensions.ExtensionPackage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J24: the lyrics of the current track load through TrackLyricsLoader, here answered by an extension's LYRICS hook. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.galnezo.extensions"])
class LyricsLoadTest {
    @After
    fun uninstall() {
        AppState.uninstall("j24")
        LyricsFetcher2.active = false
        LyricsFetcher2.clearCache()
    }

    @Test
    fun j24LoadsLyricsFromTheExtensionHook() {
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
        AppState.installPackage(out.toByteArray(), pkg, setOf("lyrics"), "file", listOf("lyrics"), false, null)
        AppState.acceptManifest("j24")
        kotlinx.coroutines.runBlocking { AppState.setEnabled("j24", true, listOf("lyrics")).join() }
        // The extra sources off: no provider goes out to the network; Spotify's needs a sign-in.
        LyricsFetcher2.active = true

        val vm = LyricsViewModel()
        vm.load(LyricsTrack("4uLU6hMCjMI75M1A2tKUQC", "Song A (Remastered 2011)", "Ann, Bob", "Album", 200_000L))
        val deadline = System.currentTimeMillis() + 10_000L
        while (vm.stateFlow.value !is LyricsData && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val loaded = vm.stateFlow.value as LyricsData
        assertEquals("Song A (Remastered 2011) by Ann, Bob", loaded.lyrics.lines[0].text)
        assertTrue(loaded.lyrics.synced)
        assertEquals("Test lyrics", loaded.lyrics.provider)
        // The player strip's word timeline of the second line: "words" ends where the next line would start.
        val timeline = LyricStateUtils.wordTimeline(loaded.lyrics.lines[1], 2400L)
        assertEquals(listOf(WordTimeline.Segment(1500L, 1800L, 0, 3), WordTimeline.Segment(1800L, 2400L, 4, 9)), timeline.segments)
    }
}
