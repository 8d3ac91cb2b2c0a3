/*
 * Robolectric tests that drive the player screen over tones started by playingTones, tapping the
 * player's song menu and volume row by their on-screen labels. One test opens Stats for nerds and
 * skips to the next song from code, then checks that the stats stay up and the song menu does not
 * return. The other turns on the volume row, moves its slider through Compose semantics and checks
 * the stream volume. It then checks that the slider follows a volume change from outside, then
 * picks the Wi-Fi streaming quality and opens the stats. The tests share ConfigFlow's player and
 * state, VolumeSettings.state and DeviceCheck.meteredState.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.getAllSemanticsNodes
import app.galnezo.host.android.PacedAudioTrack
import app.galnezo.start.Screen
import app.revera.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The player's song menu (Audio quality, StreamingQualityDialog's rows; Stats for nerds) and its volume row. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PacedAudioTrack::class], qualifiers = "w360dp-h760dp")
class PlayerMenuSheetsTest {
    /**
     * Runs after each test: the player the test started is released before the reference is
     * dropped, and clearAll resets ConfigFlow's shared state, so the next test starts with no
     * player.
     */
    @After
    fun tearDown() {
        ConfigFlow.player?.release()
        ConfigFlow.player = null
        ConfigFlow.clearAll()
    }

    /** The player screen over a 30 s tone. */
    private fun playing(): Pair<ComponentActivity, Screen> = playingTones("Alpha").also { it.second.awaitText("0:01") }

    /**
     * Walks the view tree depth first and collects each Compose root; a root is returned as it is
     * and not searched further, and plain views add nothing.
     */
    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Stats for nerds open as the next song plays stays open (the song menu does not come back over it). */
    @Test
    fun j22TheStatsStayOpenAsTheNextSongPlays() {
        // Two tones give seekToNext a song to go to; "0:01" shows that playback has moved past its
        // start.
        val (activity, screen) = playingTones("Alpha", "Beta").also { it.second.awaitText("0:01") }
        assertTrue(screen.tap(activity.getString(R.string.immersive_player_more)))
        screen.awaitText(activity.getString(R.string.nerd_title))
        assertTrue(screen.tap(activity.getString(R.string.nerd_title)))
        // The codec line shows that the stats sheet is open and reading the playing track.
        screen.awaitText(activity.getString(R.string.nerd_codec, "PCM 16-bit"))
        // The skip comes from code rather than the screen, so the sheet is still open while the
        // song changes.
        ConfigFlow.player!!.seekToNext()
        screen.awaitText("Beta")
        // Gives any menu time to reappear after the change, so the absence check below means
        // something.
        Screen.idle(500)
        assertTrue(screen.texts().toString(), screen.texts().contains(activity.getString(R.string.nerd_codec, "PCM 16-bit")))
        // Go to song radio is a song menu item: its absence shows that the menu is not over the
        // stats.
        assertTrue(screen.texts().toString(), !screen.texts().contains(activity.getString(R.string.context_menu_go_to_song_radio)))
    }

    @Test
    fun j22TheVolumeRowSetsTheVolumeAndTheMenuTheWifiQualityAndTheStats() {
        // Set before the screen is built so the row is shown; the finally block turns it off even
        // when an assertion fails.
        VolumeSettings.state.value = true
        try {
            val (activity, screen) = playing()
            // The Volume slider setting shows the row; its slider (between Volume down and Volume up) sets the volume.
            screen.awaitText(activity.getString(R.string.immersive_player_volume_up))
            val down = activity.getString(R.string.immersive_player_volume_down)
            // Defined as a function so each call reads the tree as it stands after recomposition;
            // single fails on zero or several sliders next to a Volume down control.
            fun slider() = composeRoots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }.single { node ->
                SemanticsActions.SetProgress in node.config && node.parent!!.children.any { down in (it.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) }
            }
            // Half of the slider's range; the assertion expects the integer half of the maximum,
            // so a maximum of 15 expects 7.
            slider().config[SemanticsActions.SetProgress].action!!.invoke(0.5f)
            Screen.idle(200)
            val audio = activity.getSystemService(AudioManager::class.java)!!
            assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
            // The device's volume keys turn it up (the system writes the setting): the row follows.
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0)
            // Announces a change on the music volume setting's uri after the volume is set to its
            // maximum; the row is checked only after this signal.
            activity.contentResolver.notifyChange(android.provider.Settings.System.getUriFor("volume_music_speaker"), null)
            Screen.idle(200)
            // A current value of 1 (within 0.01) means that the slider shows the maximum volume.
            assertEquals(1f, slider().config[SemanticsProperties.ProgressBarRangeInfo].current, 0.01f)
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
            // Only the Wi-Fi key is written: the cellular key stays unset.
            assertEquals("high", prefs.getString("streaming_quality", null))
            assertEquals(null, prefs.getString("streaming_quality_cellular", null))
            // OK closes the quality dialog, and the pause lets it go before the menu is opened
            // again.
            assertTrue(screen.tap(activity.getString(android.R.string.ok)))
            Screen.idle(500)
            // The song menu still opens and reaches the stats after a quality change.
            assertTrue(screen.tap(activity.getString(R.string.immersive_player_more)))
            screen.awaitText(activity.getString(R.string.nerd_title))
            assertTrue(screen.tap(activity.getString(R.string.nerd_title)))
            screen.awaitText(activity.getString(R.string.nerd_codec, "PCM 16-bit"))
        } finally {
            VolumeSettings.state.value = false
        }
    }
}
