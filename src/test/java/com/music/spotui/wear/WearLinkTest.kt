/*
 * Calls the phone's WearLinkService directly, as the watch's data-layer requests would, and checks
 * its text replies and its handling of remote commands. ask passes a path and an optional detail
 * to onRequest, polls the returned reply until it completes, drains the main looper and decodes
 * the bytes as text. Tests that need an account sign in through SignInPage and poll until the
 * client holds a cached token and the session's account id matches. The silence tests register a
 * recording ListenSyncEngine under the "none" key of the static PlaybackEngines.engines map and
 * remove it in finally, because that registry outlives each test.
 */
package com.music.spotui.wear

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.galnezo.start.StandIns
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.Stubs
import stubs.spotify.SignInPage
import unnamed.ApiProvider
import unnamed.AppState
import app.galnezo.extensions.ExtensionPackage
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import unnamed.AppServices
import unnamed.ConfigFlow
import unnamed.SessionManager
import unnamed.ListenSyncEngine
import unnamed.NoneEngine
import unnamed.PlaybackEngines
import unnamed.SpotifyIntegration
import unnamed.remote

/** The watch asks the phone's WearLinkService over the data layer and gets the signed-in account's answers. */
@RunWith(RobolectricTestRunner::class)
class WearLinkTest {
    /**
     * Stubs.start runs once for the whole class, before any test builds the service.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = Stubs.start()
    }

    /**
     * Each test instance builds its own service, and ask calls its onRequest method directly.
     */
    private val service = Robolectric.buildService(WearLinkService::class.java).get()

    /** What the phone replies to [path], waited for as the watch would (up to 30 s). */
    private fun ask(path: String, detail: String = ""): String {
        // The detail is sent as UTF-8 bytes, so the default empty detail sends an empty payload.
        val reply = service.onRequest("watch", path, detail.encodeToByteArray())
        // 1500 polls of 20 ms each give the 30-second ceiling. The loop never fails by itself: it
        // only stops waiting.
        for (i in 0 until 1500) if (!reply.isComplete) Thread.sleep(20)
        // Runs whatever was posted to the main looper before the result is read.
        shadowOf(Looper.getMainLooper()).idle()
        return reply.result.decodeToString()
    }

    @After
    fun pageCallsRun() = StandIns.pageCallsRun()

    @Test
    fun theWatchReadsTheSessionLibraryAndAPlaylistAndTellsWhatItPlays() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        // Up to 3000 rounds of 20 ms, about 60 s, waiting until both the cached token and the
        // session's account id are in place. Like ask, the loop gives up without failing.
        for (i in 0 until 3000) if (AppServices.spotifyClient?.hasCachedToken() != true || SpotifyIntegration.session.account.state.value.id != "ana") Thread.sleep(20)

        val session = Json.parseToJsonElement(ask("/orpheon/session")).jsonObject
        // The web client's device id (40 hex digits, one per account).
        assertTrue(Regex("[0-9a-f]{40}").matches(session["clientDeviceId"]!!.jsonPrimitive.content))
        assertTrue(session["accessToken"]!!.jsonPrimitive.content.isNotEmpty())

        // Only the entry names are kept, in reply order, so first() checks which entry leads the
        // library.
        val library = Json.parseToJsonElement(ask("/orpheon/library")).jsonArray.map { it.jsonObject["name"]!!.jsonPrimitive.content }
        assertEquals("Liked Songs", library.first())
        assertTrue(library.toString(), "Morning Drive" in library)

        // The detail names the playlist whose songs are asked for; index 1 is the second song in
        // the reply.
        val songs = Json.parseToJsonElement(ask("/orpheon/tracks", "spotify:playlist:playlist00000000000001")).jsonArray
        assertEquals("spotify:track:track00000000000000005", songs[1].jsonObject["uri"]!!.jsonPrimitive.content)
        assertEquals("Harbour Lights", songs[1].jsonObject["name"]!!.jsonPrimitive.content)
        // An album of the library lists its songs too.
        assertTrue(library.toString(), "Northern Lights" in library && "Weekend" !in library) // a folder holds no songs of its own
        val album = Json.parseToJsonElement(ask("/orpheon/tracks", "spotify:album:album00000000000000001")).jsonArray
        assertEquals("Aurora Road", album[0].jsonObject["name"]!!.jsonPrimitive.content)

        // Every field of the listen report is a JSON string, numbers included. The phone replies
        // with a plain "ok" and then reports the song as the current state, with the bare track id
        // stored under the "spotify" key.
        assertEquals("ok", ask("/orpheon/listen", """{"uri":"spotify:track:track00000000000000005","name":"Harbour Lights","playing":"true","positionMs":"2000","durationMs":"200000"}"""))
        val now = PlaybackEngines.getCurrentState()
        assertEquals("Harbour Lights", now.track.name)
        assertEquals("track00000000000000005", now.track.map["spotify"])

        // An unknown path still gets a text reply, one that starts with "error:".
        assertTrue(ask("/orpheon/what").startsWith("error: unknown question"))
    }

    @Test
    fun theWatchStoppingOrFallingSilentLeavesTheMirrorOfASongThePhoneItselfPlays() {
        // Set by stopSync, so the test can tell whether the mirror asked the engine to stop
        // syncing. Every other call is delegated to NoneEngine.
        var stopped = false
        // Selects the "none" key, whose engine is replaced on the next line.
        PlaybackEngines.lastEngineKey = "none"
        PlaybackEngines.engines["none"] = object : ListenSyncEngine by NoneEngine {
            override fun stopSync(reason: String, fully: Boolean): Boolean = true.also { stopped = true }
        }
        ConfigFlow.state.value = true // the phone's queue player has its song
        try {
            // A play command followed by a stop from the watch, while the phone's queue player
            // still has its own song: the engine's sync must keep running.
            remote.onRemoteCommand(Json.parseToJsonElement("""{"uri":"spotify:track:track00000000000000005","playing":"true"}""").jsonObject)
            remote.onRemoteCommand(Json.parseToJsonElement("""{"stopped":"true"}""").jsonObject)
            assertFalse(stopped)
            // The watch's song came before the phone's own: silent past its end, the watch leaves the phone's mirror too.
            ConfigFlow.state.value = false
            // positionMs 0 and durationMs 1000, so after 62 s of looper time the watch is far past
            // the end of this one-second song.
            remote.onRemoteCommand(Json.parseToJsonElement("""{"uri":"spotify:track:track00000000000000005","playing":"true","positionMs":"0","durationMs":"1000"}""").jsonObject)
            ConfigFlow.state.value = true
            // Advances the main looper's clock by 62 s and runs every task that falls due, so the
            // silence check fires without a real wait.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(62))
            // The mirror's snapshot is cleared, but stopSync is not called, because the phone
            // still plays its own song.
            assertEquals(null, PlaybackEngines.snapshot)
            assertFalse(stopped)
        } finally {
            // Reset in finally, since ConfigFlow's state and the engine map are static and carry
            // over to the next test.
            ConfigFlow.state.value = false
            PlaybackEngines.engines.remove("none")
        }
    }

    @Test
    fun aWatchSilentPastItsSongsEndEndsThePhonesMirror() {
        var stopped = false
        PlaybackEngines.lastEngineKey = "none"
        PlaybackEngines.engines["none"] = object : ListenSyncEngine by NoneEngine {
            override fun stopSync(reason: String, fully: Boolean): Boolean = true.also { stopped = true }
        }
        try {
            // With no song of the phone's own, the same silence both clears the snapshot and stops
            // the engine's sync.
            remote.onRemoteCommand(Json.parseToJsonElement("""{"uri":"spotify:track:track00000000000000005","playing":"true","positionMs":"0","durationMs":"1000"}""").jsonObject)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(62))
            assertEquals(null, PlaybackEngines.snapshot)
            assertTrue(stopped)
        } finally {
            PlaybackEngines.engines.remove("none")
        }
    }

    @Test
    fun afterASignOutTheWatchIsToldAtOnceThatNoAccountIsSignedIn() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        for (i in 0 until 3000) if (AppServices.spotifyClient?.hasCachedToken() != true || SpotifyIntegration.session.account.state.value.id != "ana") Thread.sleep(20)
        SessionManager.logout(ApplicationProvider.getApplicationContext())
        // Lets the work posted by the sign-out run before the watch asks.
        shadowOf(Looper.getMainLooper()).idle()
        // Not the web player's token asked for in vain (20 s, then a timeout).
        assertEquals("error: the phone's app is not started", ask("/orpheon/library"))
    }

    @Test
    fun anExtensionTurnedOffOnThePhoneReadsOffOnTheWatch() {
        val out = ByteArrayOutputStream()
        // Builds an extension package in memory from a manifest.json entry and a main.js entry.
        // use closes the zip, which writes the archive's end before toByteArray reads the bytes.
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("manifest.json"))
            zip.write("""{"id":"j57-ext","name":"J57","version":"1.0","versionCode":1,"hooks":[],"asks":[]}""".toByteArray())
            zip.putNextEntry(ZipEntry("main.js"))
            zip.write("var started = true;".toByteArray())
        }
        val bytes = out.toByteArray()
        // The host outlives the application between tests: it keeps its registry where this one's watch answer reads it.
        val hostDir = AppState.dir
        AppState.dir = java.io.File(service.filesDir, "extensions")
        // The same bytes are parsed by ExtensionPackage.read and installed.
        AppState.installPackage(bytes, ExtensionPackage.read(bytes), emptySet(), "file", emptyList(), false, null)
        try {
            // Enables and then disables the extension, waiting for each change with join, so the
            // reply must show the latest state rather than the state set at install.
            runBlocking { AppState.setEnabled("j57-ext", true).join(); AppState.setEnabled("j57-ext", false).join() }
            // single fails unless exactly one listed entry carries this id; its "enabled" value
            // comes back as a string.
            val listed = Json.parseToJsonElement(ask("/orpheon/extensions")).jsonArray.map { it.jsonObject }.single { it["id"]!!.jsonPrimitive.content == "j57-ext" }
            assertEquals("false", listed["enabled"]!!.jsonPrimitive.content)
        } finally {
            // Uninstalls the extension and restores the host's directory even when an assertion
            // fails.
            AppState.uninstall("j57-ext")
            AppState.dir = hostDir
        }
    }
}
