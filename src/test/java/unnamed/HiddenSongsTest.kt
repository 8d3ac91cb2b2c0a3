/*
 * Tests hiding songs. HiddenSongs.hide stores the song's id in the "hidden_songs" preferences. A
 * list played through PlaybackController or PlayerViewModel then queues without that song, unless
 * it is the song asked for. HiddenSongs.show brings it back. Each test reads the outcome from
 * ConfigFlow.queue through queued(), and tearDown resets the player and queue between tests.
 */
package unnamed

import androidx.test.core.app.ApplicationProvider
import android.app.Application
import com.music.spotui.data.entity.ContextPageModel
import com.music.spotui.data.entity.SongsModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Hide song: a hidden song is kept on the phone, a list that plays skips it, and it can be shown again. */
@RunWith(RobolectricTestRunner::class)
class HiddenSongsTest {
    @After
    fun tearDown() {
        // Releases and drops the player before clearing ConfigFlow, so the next test starts from
        // an empty queue.
        ConfigFlow.player?.release()
        ConfigFlow.player = null
        ConfigFlow.clearAll()
        // The top-of-page test leaves "a" hidden; showing it here keeps later tests from skipping
        // it.
        HiddenSongs.show(ApplicationProvider.getApplicationContext(), "a")
    }

    private fun song(id: String) = SongsModel(id.hashCode(), "Song $id", "Album", "Artist", "", "file:///music/$id.wav", id, durationMs = 1000L, albumId = "al")

    /**
     * Maps each queued track's content uri to the song id by dropping ".wav" from its last path
     * segment.
     */
    private fun queued() = ConfigFlow.queue.map { (it as AudioTrack2).contentUri.lastPathSegment!!.removeSuffix(".wav") }

    @Test
    fun aHiddenSongIsSkippedWhenItsListPlaysUntilItIsShownAgain() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val songs = listOf(song("a"), song("b"), song("c"))
        HiddenSongs.hide(app, songs[1])
        assertTrue(app.getSharedPreferences("hidden_songs", 0).getString("songs", "")!!.contains("\"b\""))

        PlaybackController.play(songs[0].url, "Mix", songs)
        // Playing from "a" queues the whole list except the hidden "b".
        assertEquals(listOf("a", "c"), queued())
        // Asked for itself, a hidden song still plays.
        PlaybackController.play(songs[1].url, "Mix", songs)
        assertEquals(listOf("a", "b", "c"), queued())

        HiddenSongs.show(app, "b")
        assertFalse(HiddenSongs.isHidden("b"))
        PlaybackController.play(songs[2].url, "Mix", songs)
        // With "b" shown again, a play that starts elsewhere in the list queues all three.
        assertEquals(listOf("a", "b", "c"), queued())
    }

    @Test
    fun aPagesPlayFromTheTopSkipsAHiddenFirstSong() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val songs = listOf(song("a"), song("b"), song("c"))
        HiddenSongs.hide(app, songs[0])
        PlayerViewModel().play(ContextPageModel("spotify:album:al", "album", "Album", "", tracks = songs), shuffle = false)
        // With "a" hidden, a play from the top starts at "b" and drops "a".
        assertEquals(listOf("b", "c"), queued())
    }
}
