/*
 * Exercises the LAN speaker path against stubbed speakers. found() starts the DNS-SD discovery
 * when needed and waits until UpnpClient lists every speaker. connect() marks the device as
 * connecting and launches DeviceConnectJob in SpotifyConnectLogin's scope, and until() polls while
 * draining the main looper. The tests check the device's description, what happens on a consent
 * redirect with the wrong state, on a back press, and on an accepted consent followed by a
 * reconnect with the kept token. They also check a grouped speaker refused before any consent and
 * a paused speaker pushed to play after a transfer.
 */
package app.galnezo.devices

import android.app.Application
import android.net.nsd.NsdManager
import android.os.Looper
import app.galnezo.host.android.DeviceKeyStore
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
import unnamed.ConnectDeviceInfo
import unnamed.ConsentBrowser
import unnamed.DeviceConnectJob
import unnamed.NsdListener
import unnamed.PlaybackController
import unnamed.SonosControl
import unnamed.SpotifyConnectLogin
import unnamed.UpnpClient
import unnamed.UpnpDevice
import unnamed.consentRequest

/** LAN speakers: the discovery, the ZeroConf login (with its desktop consent) and the Sonos check after a transfer. */
@RunWith(RobolectricTestRunner::class)
class LanSpeakersTest {
    /**
     * Stubs start once for the class, before any discovery or connect.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = Stubs.start()
    }

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The speaker named so, as the discovery lists it (started as the device picker does: ContextDispatcher kind 0). */
    private fun found(name: String): Pair<SpeakerStub.Speaker, UpnpDevice> {
        // Discovery starts only while fewer devices are listed than SPEAKERS holds; once all are
        // listed, the call goes straight to the lookup.
        if (UpnpClient.devices.size < SpeakerStub.SPEAKERS.size) {
            val manager = app.getSystemService(NsdManager::class.java)!!
            UpnpClient.nsdManager = manager
            // The listener is registered before announce, so the announcements reach a running
            // discovery.
            manager.discoverServices("_spotify-connect._tcp", NsdManager.PROTOCOL_DNS_SD, NsdListener(1))
            SpeakerStub.announce(app)
            until { UpnpClient.devices.size == SpeakerStub.SPEAKERS.size }
        }
        // first throws NoSuchElementException if no listed device has that name.
        val device = UpnpClient.registry.snapshot().devices.first { it.info.name == name }
        // Pairs the speaker whose remoteName matches, so tests can read and set its user and
        // transport beside the discovered device.
        return SpeakerStub.SPEAKERS.first { it.data.getString("remoteName") == name } to device
    }

    private fun connect(device: UpnpDevice): Job {
        // Set before the launch; the tests expect it to be back to null once a connect has failed.
        SpotifyConnectLogin.connecting.value = device
        return SpotifyConnectLogin.scope.launch { DeviceConnectJob(device).connect() }
    }

    private fun until(done: () -> Boolean) {
        // 6000 rounds of 10 ms sleep plus a main-looper idle, about a minute; on timeout it
        // returns quietly and the next assertion decides.
        for (i in 0 until 6000) { // a speaker's login on the stand-ins: up to a minute on a loaded machine
            if (done()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theDiscoveryListsEachSpeakerAsItDescribesItself() {
        val (speaker, living) = found("Living Room")
        // The UDN is the speaker's deviceID and the port its announced port.
        assertEquals(speaker.data.getString("deviceID"), living.info.udn)
        assertEquals("Sonos", living.info.manufacturer)
        assertEquals("/spotifyzc", living.path)
        assertEquals(speaker.port, living.port)
    }

    @Test
    fun aSpeakerWithoutASavedTokenShowsTheConsentPageAndAnEndedConsentFailsTheConnect() {
        val (_, living) = found("Living Room")
        val job = connect(living)
        // Only peeked, so nextStartedActivity below still returns the same intent.
        until { shadowOf(app).peekNextStartedActivity() != null }
        // The consent request must be set by the time the activity starts; !! throws otherwise.
        val url = consentRequest.value!!.url
        assertTrue(url, url.startsWith("https://accounts.spotify.com/authorize?client_id="))
        val shown = shadowOf(app).nextStartedActivity
        assertEquals(DesktopConsentActivity::class.java.name, shown.component!!.className)
        // The page is built so that isFinishing can be checked after the job ends.
        val page = Robolectric.buildActivity(DesktopConsentActivity::class.java, shown).setup().get()

        // The page comes back to the app's loopback redirect, but for another request (its state differs).
        val back = URL("http://127.0.0.1:4381/login?code=abc&state=other").openConnection(Proxy.NO_PROXY) as HttpURLConnection
        // The redirect answers 200 even for a mismatched state; the failure shows in the finished
        // page, the toast and the cleared connecting value.
        assertEquals(200, back.responseCode)
        until { job.isCompleted }
        // Drains the main looper once more before the page and the toast are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
        assertEquals(app.getString(R.string.lan_failed, "Living Room"), ShadowToast.getTextOfLatestToast())
        assertNull(SpotifyConnectLogin.connecting.value)
    }

    @Test
    fun aConsentPageLeftWithBackEndsTheConnectAndATapAgainShowsItAnew() {
        val (_, living) = found("Living Room")
        val job = connect(living)
        until { shadowOf(app).peekNextStartedActivity() != null }
        val page = Robolectric.buildActivity(DesktopConsentActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        page.get().onBackPressedDispatcher.onBackPressed()
        // The page is taken down through its lifecycle after the back press, as leaving it would
        // do.
        page.pause().stop().destroy()
        until { job.isCompleted }
        assertEquals(app.getString(R.string.lan_failed, "Living Room"), ShadowToast.getTextOfLatestToast())
        assertNull(SpotifyConnectLogin.connecting.value)

        // A second connect on the same device must start a new consent page, not reuse the ended
        // one.
        val again = connect(living)
        until { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(DesktopConsentActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Ends the pending consent without a redirect, so the second job can complete.
        ConsentBrowser.abandon()
        until { again.isCompleted }
    }

    @Test
    fun aSignedInPersonsConsentLogsTheAccountInOnTheSpeakerAndPlaybackMovesThere() {
        // Installed before the discovery and the connect that rely on it.
        DeviceKeyStore.install()
        val (speaker, living) = found("Living Room")
        // commit writes synchronously, so the account name is stored before the connect reads it.
        app.getSharedPreferences("galnezo_prefs", 0).edit().putString("CurrentAccountName", "ana").commit()
        val job = connect(living)
        until { shadowOf(app).peekNextStartedActivity() != null }
        shadowOf(app).nextStartedActivity
        // The person on the consent page: signed in on the Spotify stand-in, agrees; the page goes
        // back to the app's loopback redirect.
        val login = URL("https://accounts.spotify.com/login").openConnection() as HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        // With redirects off, the Set-Cookie of the login response itself is read.
        login.instanceFollowRedirects = false
        login.outputStream.use { it.write("username=ana".toByteArray()) }
        // Keeps only name=value, dropping the cookie's attributes.
        val cookie = login.getHeaderField("Set-Cookie").substringBefore(';')
        val consent = URL(consentRequest.value!!.url).openConnection() as HttpURLConnection
        // Redirects off: the Location header, carrying the code and state, is followed by hand
        // through NO_PROXY.
        consent.instanceFollowRedirects = false
        consent.setRequestProperty("Cookie", cookie)
        val back = URL(consent.getHeaderField("Location")).openConnection(Proxy.NO_PROXY) as HttpURLConnection
        assertEquals(200, back.responseCode)
        until { job.isCompleted }
        // A successful login leaves the account on the speaker and its transport paused.
        assertEquals("ana", speaker.user)
        assertEquals("PAUSED_PLAYBACK", speaker.transport)
        assertEquals("Living Room", (PlaybackController.connectedDeviceFlow.value as ConnectDeviceInfo).name)

        // Picked again after the phone took the playback: the kept desktop token logs it in, no consent page.
        PlaybackController.connectedDeviceFlow.value = null
        val again = connect(living)
        until { again.isCompleted }
        // Null means no consent page was started for the second connect.
        assertNull(shadowOf(app).peekNextStartedActivity())
        assertEquals("Living Room", (PlaybackController.connectedDeviceFlow.value as ConnectDeviceInfo).name)
    }

    @Test
    fun aGroupedSpeakerIsRefusedBeforeAnyConsent() {
        // Kitchen is the speaker the test name calls grouped; its connect ends without a consent
        // request.
        val (_, kitchen) = found("Kitchen")
        val job = connect(kitchen)
        until { job.isCompleted }
        assertEquals(app.getString(R.string.lan_sonos_group, "Kitchen"), ShadowToast.getTextOfLatestToast())
        // Null shows the refusal came before any consent URL was built.
        assertNull(consentRequest.value)
    }

    @Test
    fun aPausedSonosIsPushedToPlayAfterTheTransfer() = runBlocking {
        val (speaker, living) = found("Living Room")
        // An account is on the speaker (another phone logged it in); it waits paused.
        speaker.user = "sam"
        speaker.transport = "PAUSED_PLAYBACK"
        // Addressed by the device's UDN; runBlocking waits for the transfer, so the transport can
        // be read at once.
        SonosControl.transferToDevice(living.info.udn, "", true)
        assertEquals("PLAYING", speaker.transport)
    }
}
