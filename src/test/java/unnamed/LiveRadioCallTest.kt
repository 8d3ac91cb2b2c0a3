package unnamed

import app.galnezo.host.android.PacedAudioTrack
import app.galnezo.host.android.TestAudio
import app.galnezo.start.Screen
import androidx.activity.ComponentActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A station stops when the phone rings; its own class, so no song played before in this process (its JVM). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PacedAudioTrack::class])
class LiveRadioCallTest {
    @Test
    fun stationStopsWhenThePhoneRings() = runBlocking {
        stubs.Stubs.start()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        LiveRadioPlayer.play(activity, RadioBrowserClient.searchStations("Kanaal Klassiek").stations.single())
        TestAudio.until { LiveRadioPlayer.nowPlaying.value?.state == LiveRadioPlayer.PLAYING }
        // The audio mode turns to a call (the listener the application registers, as PlayerPlaysTest calls it).
        AudioModeListener().onModeChanged(android.media.AudioManager.MODE_IN_CALL)
        Screen.idle(300)
        AudioModeListener().onModeChanged(android.media.AudioManager.MODE_NORMAL)
        assertNull(LiveRadioPlayer.nowPlaying.value)
    }
}
