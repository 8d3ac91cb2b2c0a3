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
import unnamed.CliFailure
import unnamed.ConfigFlow
import unnamed.EngineStatusCommand
import unnamed.NavigateCommand
import unnamed.RootHost

/** J58 the command-line bridge: 1.0.6 is not a beta build, so the receiver answers nothing. */
@RunWith(RobolectricTestRunner::class)
class CliReceiverTest {
    @Before
    fun restartComposeMain() = Screen.restartComposeMain()

    @After
    fun tearDown() {
        ConfigFlow.player?.release()
        ConfigFlow.player = null
        ConfigFlow.clearAll()
        PlaybackService.player = null
    }

    @Test
    fun aBroadcastIsIgnoredOutsideBetaBuilds() {
        val app = RuntimeEnvironment.getApplication()
        // Outside a broadcast goAsync would fail: the gate returns before it.
        CliReceiver().onReceive(app, Intent().putExtra("cmd", "snapshot").putExtra("req", "r1"))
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
        // CliRequest runs each command on the receiver's worker scope, off the player's thread.
        val reply = CliReceiver.scope.async { CliReceiver().execute(app, EngineStatusCommand) }
        for (i in 0 until 500) if (reply.isCompleted) break else { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(JsonPrimitive(true), (runBlocking { reply.await() } as JsonObject)["player"])
    }

    @Test
    fun navTakesTheOpenScreenToTheRoute() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var navController: NavHostController
        activity.setContent {
            navController = rememberNavController()
            RootHost.content(navController, Modifier)
        }
        Screen.idle(500)
        val reply = CliReceiver.scope.async { CliReceiver().execute(activity, NavigateCommand("settings")) }
        for (i in 0 until 100) if (reply.isCompleted && navController.currentDestination?.route == "settings") break else Screen.idle(50)
        assertEquals(JsonPrimitive("settings"), runBlocking { reply.await() })
        assertEquals("settings", navController.currentDestination?.route)
    }
}
