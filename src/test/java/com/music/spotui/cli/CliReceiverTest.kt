/*
 * Tests for the command-line receiver, run under Robolectric. Each command goes through reply(),
 * which starts CliReceiver.execute on the receiver's coroutine scope and pumps the paused main
 * looper until the result arrives. Tests share static state in ConfigFlow, PlaybackService and
 * AppState, so tearDown clears the player and removes the extension that one test installs.
 */
package com.music.spotui.cli

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.galnezo.start.Screen
import app.galnezo.host.android.PlaybackService
import app.galnezo.host.android.TestAudio
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AudioTrack2
import stubs.github.GitHubStub
import unnamed.AppState
import unnamed.CliCommand
import unnamed.CliFailure
import unnamed.ExtInstallCommand
import unnamed.ExtListCommand
import unnamed.ExtSettingCommand
import unnamed.ConfigFlow
import unnamed.EngineStatusCommand
import unnamed.NavigateCommand
import unnamed.RootHost

/** The command-line bridge: 1.0.6 is not a beta build, so the receiver answers nothing. */
@RunWith(RobolectricTestRunner::class)
class CliReceiverTest {
    @Before
    fun restartComposeMain() = Screen.restartComposeMain()

    @After
    fun tearDown() {
        // The player is released before its reference is dropped, so it is freed rather than just
        // forgotten by the next test.
        ConfigFlow.player?.release()
        ConfigFlow.player = null
        ConfigFlow.clearAll()
        PlaybackService.player = null
        // Removes the extension installed by extListTellsASecretSetByExtSettingIsSet, so a later
        // test does not see it in the registry.
        AppState.uninstall("hifi-source")
    }

    /** What the command answers, run as CliRequest runs it: on the receiver's worker, off the main thread. */
    private fun reply(command: CliCommand): JsonElement {
        // execute runs on CliReceiver.scope, not the test thread, so a command that posts work to
        // the main thread can still finish.
        val reply = CliReceiver.scope.async { CliReceiver().execute(RuntimeEnvironment.getApplication(), command) }
        // Robolectric holds main-looper tasks until idled, so each pass runs them and then sleeps:
        // at most 3000 × 10 ms, about 30 s, before giving up on polling.
        for (i in 0 until 3000) if (reply.isCompleted) break else { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // await returns the finished reply or rethrows the command's failure, and blocks if the
        // poll ran out first.
        return runBlocking { reply.await() }
    }

    @Test
    fun aBroadcastIsIgnoredOutsideBetaBuilds() {
        val app = RuntimeEnvironment.getApplication()
        // Outside a broadcast goAsync would fail: the gate returns before it.
        CliReceiver().onReceive(app, Intent().putExtra("cmd", "snapshot").putExtra("req", "r1"))
        // The request id "r1" would name the reply file, so its absence shows that nothing was
        // written.
        assertFalse(File(app.getExternalFilesDir(null), "cli/r1.json").exists())
    }

    @Test
    fun aCommandOnAnExtensionThatIsNotInstalledFails() {
        // The app has loaded its (empty) extension registry at start.
        try {
            CliReceiver.requireInstalled("lyrics-plus")
            fail()
        } catch (e: CliFailure) {
            assertEquals("lyrics-plus is not installed", e.message)
        }
    }

    @Test
    fun theEngineCommandReadsThePlayerFromTheReceiversWorker() {
        val app = RuntimeEnvironment.getApplication()
        val file = TestAudio.wav(File(app.cacheDir, "Alpha.wav"), 30)
        ConfigFlow.playQueue(listOf(AudioTrack2(1L, Uri.fromFile(file), "Alpha", "Tester", "Tones", 30_000L, Uri.EMPTY, "Music/", 1, false)))
        // After playQueue, the status reply reports the player as present.
        assertEquals(JsonPrimitive(true), (reply(EngineStatusCommand) as JsonObject)["player"])
    }

    @Test
    fun navTakesTheOpenScreenToTheRoute() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var navController: NavHostController
        activity.setContent {
            navController = rememberNavController()
            RootHost.content(navController, Modifier)
        }
        // Lets the first composition settle so the nav graph exists before the command targets it.
        Screen.idle(500)
        assertEquals(JsonPrimitive("settings"), reply(NavigateCommand("settings")))
        // Navigation lands on a later main-looper pass, so the route is polled up to 100 times, 50
        // ms apart.
        for (i in 0 until 100) if (navController.currentDestination?.route == "settings") break else Screen.idle(50)
        assertEquals("settings", navController.currentDestination?.route)
    }

    @Test
    fun extListTellsASecretSetByExtSettingIsSet() {
        val app = RuntimeEnvironment.getApplication()
        val zip = File(app.getExternalFilesDir(null), "hifi-source.zip")
        zip.writeBytes(GitHubStub.bytes(File("stubs/github/repos/cy/hifi-source/assets/v2.0/hifi-source.zip")))
        reply(ExtInstallCommand(zip.path))
        reply(ExtSettingCommand("hifi-source", "key", "k-123456"))
        // Reads the settings of the first listed extension, the one just installed.
        val settings = ((reply(ExtListCommand) as JsonArray)[0] as JsonObject)["settings"] as JsonArray
        // The listing reports only that the secret is set and never echoes its value.
        assertEquals("""[{"key":"key","type":"secret","set":true}]""", settings.toString())
    }
}
