package unnamed

import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.galnezo.host.android.PacedAudioTrack
import app.galnezo.host.android.TestAudio
import app.galnezo.start.Screen
import app.revera.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J22 from the player's song menu: Audio quality (StreamingQualityDialog's rows) and Stats for nerds. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PacedAudioTrack::class], qualifiers = "w360dp-h760dp")
class PlayerMenuSheetsTest {
    @After
    fun tearDown() {
        ConfigFlow.player?.release()
        ConfigFlow.player = null
        ConfigFlow.clearAll()
    }

    @Test
    fun j22TheMenuSetsTheWifiQualityAndShowsTheStreamsStats() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val file = TestAudio.wav(File(activity.cacheDir, "Alpha.wav"), 30)
        ConfigFlow.playQueue(listOf(AudioTrack2(1L, Uri.fromFile(file), "Alpha", "Tester", "Tones", 30_000L, Uri.EMPTY, "Music/", 1, false)), 0, false, "Tones", "local:tones")
        activity.setContent { PlayerScreen.Route(rememberNavController()) }
        val screen = Screen(activity)
        screen.awaitText("0:01")
        // Robolectric's device is on mobile data, where the menu leaves quality out (DeviceCheck): on Wi-Fi.
        DeviceCheck.meteredState.value = false
        assertTrue(screen.tap(activity.getString(R.string.immersive_player_more)))
        screen.awaitText(activity.getString(R.string.quality_sheet_title))
        assertTrue(screen.tap(activity.getString(R.string.quality_sheet_title)))
        screen.awaitText(activity.getString(R.string.quality_streaming_wifi_title))
        assertTrue(screen.tap(activity.getString(R.string.quality_streaming_wifi_title)))
        screen.awaitText(activity.getString(R.string.setup_quality_high))
        assertTrue(screen.tap(activity.getString(R.string.setup_quality_high)))
        Screen.idle(200)
        val prefs = activity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE)
        assertEquals("high", prefs.getString("streaming_quality", null))
        assertEquals(null, prefs.getString("streaming_quality_cellular", null))
        assertTrue(screen.tap(activity.getString(android.R.string.ok)))
        Screen.idle(500)
        assertTrue(screen.tap(activity.getString(R.string.immersive_player_more)))
        screen.awaitText(activity.getString(R.string.nerd_title))
        assertTrue(screen.tap(activity.getString(R.string.nerd_title)))
        screen.awaitText(activity.getString(R.string.nerd_codec, "PCM 16-bit"))
    }
}
