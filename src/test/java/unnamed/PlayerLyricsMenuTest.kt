package unnamed

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.galnezo.host.android.PacedAudioTrack
import app.galnezo.host.android.TestAudio
import app.galnezo.start.Screen
import app.revera.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J24 from the immersive player's song menu (TrackContextMenu over TrackMenuSheet): its lyrics entries reach the lyrics route. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PacedAudioTrack::class], qualifiers = "w360dp-h760dp")
class PlayerLyricsMenuTest {
    @After
    fun tearDown() {
        ConfigFlow.player?.release()
        ConfigFlow.player = null
        ConfigFlow.clearAll()
    }

    @Test
    fun j24ThePlayersSongMenuOpensAnotherLyricsSource() {
        ThemeLookStore.setLook(RuntimeEnvironment.getApplication(), ThemeLook.IMMERSIVE)
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            val file = TestAudio.wav(File(activity.cacheDir, "Alpha.wav"), 30)
            ConfigFlow.playQueue(listOf(AudioTrack2(1L, Uri.fromFile(file), "Alpha", "Tester", "Tones", 30_000L, Uri.EMPTY, "Music/", 1, false)), 0, false, "Tones", "local:tones")
            activity.setContent {
                val nav = rememberNavController()
                NavHost(nav, "player") {
                    composable("player") { PlayerScreen.Route(nav) }
                    composable(LyricsRoute.ROUTE) { LyricsRoute.Screen(nav) }
                }
            }
            val screen = Screen(activity)
            screen.awaitText("Alpha")
            // The immersive song menu's Try another lyrics source opens the lyrics route with its source picker.
            assertTrue(screen.tap(activity.getString(R.string.immersive_player_more)))
            screen.awaitText(activity.getString(R.string.lyrics_other_source))
            assertTrue(screen.tap(activity.getString(R.string.lyrics_other_source)))
            screen.awaitText("Kugou")
            assertTrue(screen.texts().contains(activity.getString(R.string.lyrics_close)))
        } finally {
            ThemeLookStore.setLook(RuntimeEnvironment.getApplication(), ThemeLook.CLASSIC)
        }
    }
}
