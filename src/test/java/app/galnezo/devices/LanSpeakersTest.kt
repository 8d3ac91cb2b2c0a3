package app.galnezo.devices

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.music.spotui.connect.DesktopConsentActivity
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import app.revera.R
import stubs.Stubs
import stubs.lan.SpeakerStub
import unnamed.DeviceConnectJob
import unnamed.SonosControl
import unnamed.SpotifyConnectLogin
import unnamed.UpnpClient
import unnamed.UpnpDevice
import unnamed.UpnpInfo
import unnamed.consentRequest

/** J29 LAN speakers: the ZeroConf login (with its desktop consent) and the Sonos check after a transfer. */
@RunWith(RobolectricTestRunner::class)
class LanSpeakersTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = Stubs.start()
    }

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The speaker as discovery hands it over (ZeroConf on port 1400 under /spotifyzc). */
    private fun found(name: String): Pair<SpeakerStub.Speaker, UpnpDevice> {
        val s = SpeakerStub.SPEAKERS.first { it.data.getString("remoteName") == name }
        val device = UpnpDevice(s.address, s.port, "/spotifyzc", UpnpInfo(s.data.getString("deviceID"), name, "Sonos"))
        UpnpClient.devices[device.info.udn] = device
        return s to device
    }

    private fun connect(device: UpnpDevice): Job {
        SpotifyConnectLogin.connecting.value = device
        return SpotifyConnectLogin.scope.launch { DeviceConnectJob(device).connect() }
    }

    private fun until(done: () -> Boolean) {
        for (i in 0 until 500) {
            if (done()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aSpeakerWithoutASavedTokenShowsTheConsentPageAndAnEndedConsentFailsTheConnect() {
        val (_, living) = found("Living Room")
        val job = connect(living)
        until { shadowOf(app).peekNextStartedActivity() != null }
        val url = consentRequest.value!!.url
        assertTrue(url, url.startsWith("https://accounts.spotify.com/authorize?client_id="))
        val shown = shadowOf(app).nextStartedActivity
        assertEquals(DesktopConsentActivity::class.java.name, shown.component!!.className)
        val page = Robolectric.buildActivity(DesktopConsentActivity::class.java, shown).setup().get()

        // The page comes back to the app's loopback redirect, but for another request (its state differs).
        val back = URL("http://127.0.0.1:4381/login?code=abc&state=other").openConnection(Proxy.NO_PROXY) as HttpURLConnection
        assertEquals(200, back.responseCode)
        until { job.isCompleted }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
        assertEquals(app.getString(R.string.lan_failed, "Living Room"), ShadowToast.getTextOfLatestToast())
        assertNull(SpotifyConnectLogin.connecting.value)
    }

    @Test
    fun aGroupedSpeakerIsRefusedBeforeAnyConsent() {
        val (_, kitchen) = found("Kitchen")
        val job = connect(kitchen)
        until { job.isCompleted }
        assertEquals(app.getString(R.string.lan_sonos_group, "Kitchen"), ShadowToast.getTextOfLatestToast())
        assertNull(consentRequest.value)
    }

    @Test
    fun aPausedSonosIsPushedToPlayAfterTheTransfer() = runBlocking {
        val (speaker, living) = found("Living Room")
        // An account is on the speaker (another phone logged it in); it waits paused.
        speaker.user = "sam"
        speaker.transport = "PAUSED_PLAYBACK"
        SonosControl.transferToDevice(living.info.udn, "", true)
        assertEquals("PLAYING", speaker.transport)
    }
}
