package unnamed

import android.net.Uri
import app.galnezo.host.android.PacedAudioTrack
import app.revera.R
import com.music.spotui.data.entity.SongsModel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The player's Like on a Spotify song saves it in the account's library, where the song menu reads it, and follows the menu's. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PacedAudioTrack::class], qualifiers = "w360dp-h760dp")
class PlayerLikeTest {
    @org.junit.Before
    fun restartComposeMain() = app.galnezo.start.Screen.restartComposeMain()

    @org.junit.After
    fun tearDown() {
        ConfigFlow.player?.release()
        ConfigFlow.player = null
        ConfigFlow.clearAll()
    }

    @Test
    fun j22ThePlayersLikeSavesASpotifySong() {
        val file = Uri.fromFile(File(RuntimeEnvironment.getApplication().cacheDir, "Alpha.wav")).toString()
        ConfigFlow.songCache[file] = SongsModel(1, "Alpha", "Tones", "Tester", "", file, "track00000000000000001", false, 30_000L, "")
        val (activity, screen) = playingTones("Alpha")
        screen.awaitText(activity.getString(R.string.immersive_player_like))
        assertTrue(screen.tap(activity.getString(R.string.immersive_player_like)))
        screen.awaitText(activity.getString(R.string.immersive_player_unlike))
        assertEquals(true, PlaybackController.availabilityCache["spotify:track:track00000000000000001"])
        // The song menu's Remove from Liked Songs: the player's Like follows.
        TrackAction(ConfigFlow.songCache[file]!!, true, activity, {}, 0).invoke()
        screen.awaitText(activity.getString(R.string.immersive_player_like))
    }

    /** A downloaded song plays from its file: the Liked Songs page's Remove (the song's Spotify row) shows on the player's Like too. */
    @Test
    fun j22APagesUnlikeShowsOnThePlayerOverADownload() {
        val file = Uri.fromFile(File(RuntimeEnvironment.getApplication().cacheDir, "Borealis.wav")).toString()
        ConfigFlow.songCache[file] = SongsModel(3, "Borealis", "Northern Lights", "Mira Vale", "", file, "track00000000000000003", false, 30_000L, "")
        val (activity, screen) = playingTones("Borealis")
        assertTrue(screen.tap(activity.getString(R.string.immersive_player_like)))
        screen.awaitText(activity.getString(R.string.immersive_player_unlike))
        val row = SongsModel(3, "Borealis", "Northern Lights", "Mira Vale", "", "spotify:track:track00000000000000003", "track00000000000000003", false, 30_000L, "")
        TrackAction(row, true, activity, {}, 0).invoke()
        screen.awaitText(activity.getString(R.string.immersive_player_like))
    }
}
