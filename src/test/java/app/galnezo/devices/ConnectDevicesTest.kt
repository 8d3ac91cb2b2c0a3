package app.galnezo.devices

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.galnezo.host.android.DeviceKeyStore
import app.galnezo.start.Screen
import app.galnezo.start.StandIns
import java.io.FilterOutputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.Stubs
import stubs.cast.CastStub
import stubs.lan.SpeakerStub
import stubs.spotify.SignInPage
import stubs.spotify.SpotifyStub
import unnamed.ApiProvider
import unnamed.AppServices
import unnamed.CastDevices
import unnamed.ConnectDeviceInfo
import unnamed.DevicePicker
import unnamed.PlaybackController
import unnamed.ResumePlaybackCoroutine
import unnamed.SessionManager
import unnamed.SpotifyConnectLogin
import unnamed.SpotifyIntegration
import unnamed.SpotifyTokenManager
import unnamed.transferPlaybackTo
import unnamed.VolumeController

/** Spotify Connect: Listen on lists the account's devices, playback moves to one, its volume is set there and it takes over what played. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConnectDevicesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = Stubs.start()
    }

    @Before
    fun restartComposeMain() = Screen.restartComposeMain()

    private fun until(steps: Int = 1500, done: () -> Boolean) {
        for (i in 0 until steps) if (done()) return else Thread.sleep(20)
    }

    @After
    fun pageCallsRun() = StandIns.pageCallsRun()

    @Test
    fun playbackMovesToAListedDeviceAndItsVolumeIsSetThere() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        until(3000) { SpotifyIntegration.session.account.state.value.id == "ana" }
        val devices = ApiProvider.webApi().devices

        // Listen on: the picker reads the account's devices; the one picked takes the playback.
        val (activity, screen) = picker()
        until { Screen.idle(50); screen.texts().containsAll(listOf("Kitchen Speaker", "Bedroom TV")) }
        assertEquals(listOf("Kitchen Speaker", "Bedroom TV"), devices.current.value.map { it.name })
        val kitchen = devices.current.value[0]
        assertTrue(screen.tap("Kitchen Speaker"))
        until { runBlocking { devices.refresh() }; devices.current.value[0].isActive }
        assertTrue(devices.current.value[0].isActive)
        assertEquals(kitchen.id, PlaybackController.connectedDeviceFlow.value?.id)

        runBlocking { VolumeController().emit(70) }
        runBlocking { devices.refresh() }
        assertEquals(0.7f, devices.current.value[0].volume!!, 0.001f)

        // The handover of what played here: the album from its second song at 1:00, paused as it was.
        runBlocking {
            ResumePlaybackCoroutine(PlaybackController.connectedDeviceFlow.value!!, "spotify:album:album00000000000000001",
                "spotify:track:track00000000000000002", 60_000L, false)
        }
        val state = runBlocking { AppServices.spotifyClient!!.fetchJson("https://api.spotify.com/v1/me/player") }!!.jsonObject
        assertEquals("track00000000000000002", state["item"]!!.jsonObject["id"]!!.jsonPrimitive.content)
        assertEquals("60000", state["progress_ms"]!!.jsonPrimitive.content)
        assertEquals("false", state["is_playing"]!!.jsonPrimitive.content)

        // This phone takes the playback back: the picker no longer reads "Playing on Kitchen Speaker"; then Kitchen Speaker again.
        DevicePicker.shown.value = true
        until { Screen.idle(50); screen.texts().contains("Playing on Kitchen Speaker") }
        assertTrue(screen.tap("This phone"))
        Screen.idle(50)
        assertEquals(null, PlaybackController.connectedDeviceFlow.value)
        DevicePicker.shown.value = true
        until { Screen.idle(50); screen.texts().contains("Kitchen Speaker") }
        assertTrue(screen.tap("Kitchen Speaker"))

        // Kitchen Speaker goes away: the picker opened again no longer reads "Playing on Kitchen Speaker".
        SpotifyStub.removeDevice(kitchen.id)
        Screen.idle(50)
        DevicePicker.shown.value = true
        until { Screen.idle(50); screen.texts().contains("Bedroom TV") && !screen.texts().contains("Kitchen Speaker") }
        Screen.idle(50)
        assertFalse(screen.texts().toString(), screen.texts().contains("Playing on Kitchen Speaker"))
    }

    /** Two devices picked one right after the other: the account's playback is on the one picked last. */
    @Test
    fun theDevicePickedLastTakesThePlayback() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        until(3000) { SpotifyIntegration.session.account.state.value.id == "ana" }
        val hall = "d0000000000000000000000000000000000000008"
        val bedroom = "d0000000000000000000000000000000000000002"
        SpotifyStub.addDevice(hall, "Hall Speaker", "Speaker")
        try {
            val puts = Stubs.REQUESTS.count { it == "PUT api.spotify.com /v1/me/player" }
            PlaybackController.transferPlaybackTo(ConnectDeviceInfo(bedroom, "Bedroom TV", "TV", false, false))
            PlaybackController.transferPlaybackTo(ConnectDeviceInfo(hall, "Hall Speaker", "Speaker", false, false))
            until { Stubs.REQUESTS.count { it == "PUT api.spotify.com /v1/me/player" } == puts + 2 }
            val devices = ApiProvider.webApi().devices
            until { runBlocking { devices.refresh() }; devices.current.value.any { it.id == hall && it.isActive } }
            assertEquals(listOf("Hall Speaker"), devices.current.value.filter { it.isActive }.map { it.name })
        } finally {
            SpotifyStub.removeDevice(hall) // the playback on it goes too: the other tests find it on no device
        }
    }

    /** A Cast device, then This phone, picked while a LAN speaker picked before still logs in (its desktop token's answer held): the speaker does not take the playback. */
    @Test
    fun thisPhoneOrACastDevicePickedWhileASpeakerConnectsKeepsThePlayback() {
        val living = signedInWithTheSpeakersToken()
        var held = CountDownLatch(1)
        var release = CountDownLatch(1)
        val accounts = StandIns.of("accounts.spotify.com")
        Stubs.serve("accounts.spotify.com") { ex ->
            held.countDown()
            release.await(10, TimeUnit.SECONDS)
            Stubs.send(ex, 200, "application/json", """{"access_token":"BQkept","token_type":"Bearer","expires_in":3600,"refresh_token":"AQkept"}""")
        }
        try {
            val (activity, screen) = picker()
            until { Screen.idle(50); screen.texts().contains("This phone") }
            SpeakerStub.announce(activity.application)
            CastStub.announce(activity.application)
            until { Screen.idle(50); screen.texts().containsAll(listOf("Living Room", "Living Room TV")) }
            for (picked in listOf("Living Room TV", "This phone")) {
                held = CountDownLatch(1)
                release = CountDownLatch(1)
                assertTrue(screen.tap("Living Room"))
                until { Screen.idle(50); held.count == 0L }
                assertTrue(screen.tap(picked))
                release.countDown()
                until { Screen.idle(50); SpotifyConnectLogin.scope.coroutineContext[Job]!!.children.none() }
                assertEquals(picked, null, PlaybackController.connectedDeviceFlow.value)
            }
        } finally {
            release.countDown()
            CastDevices.stop()
            Stubs.serve("accounts.spotify.com", accounts)
            SpotifyStub.removeDevice(living) // the speaker logged in all the same: the other tests do not find it listed
        }
    }

    /** Another account signed in, or the account signed out, while a LAN speaker picked before still logs in (its desktop token's answer held): that login does not take the playback. */
    @Test
    fun anotherAccountOrASignOutWhileASpeakerLogsInKeepsThePlayback() {
        var living = ""
        var held = CountDownLatch(1)
        var release = CountDownLatch(1)
        val accounts = StandIns.of("accounts.spotify.com")
        Stubs.serve("accounts.spotify.com") { ex ->
            val body = ex.requestBody.readAllBytes()
            ex.setStreams(java.io.ByteArrayInputStream(body), null)
            if (!String(body).contains("AQkept")) return@serve accounts.handle(ex)
            held.countDown()
            release.await(10, TimeUnit.SECONDS)
            Stubs.send(ex, 200, "application/json", """{"access_token":"BQkept","token_type":"Bearer","expires_in":3600,"refresh_token":"AQkept"}""")
        }
        try {
            val (activity, screen) = picker()
            for (next in listOf("ben", "")) {
                living = signedInWithTheSpeakersToken()
                held = CountDownLatch(1)
                release = CountDownLatch(1)
                until { Screen.idle(50); screen.texts().contains("This phone") }
                SpeakerStub.announce(activity.application)
                until { Screen.idle(50); screen.texts().contains("Living Room") }
                assertTrue(screen.tap("Living Room"))
                until { Screen.idle(50); held.count == 0L }
                val page = ApiProvider.e()
                if (next.isEmpty()) SessionManager.logout(activity.application) else assertTrue(SignInPage.signIn(page.getWebView(), page.e(), next))
                until(1200) { Screen.idle(50); SpotifyIntegration.session.account.state.value.id == next }
                release.countDown()
                until { Screen.idle(50); SpotifyConnectLogin.scope.coroutineContext[Job]!!.children.none() }
                assertEquals(next, null, PlaybackController.connectedDeviceFlow.value)
            }
        } finally {
            release.countDown()
            // The picker closes: the next one looks for the devices anew.
            DevicePicker.shown.value = false
            Screen.idle(50)
            Stubs.serve("accounts.spotify.com", accounts)
            SpotifyStub.removeDevice(living)
        }
    }

    /** A LAN speaker logged in while the picker's read of the account's devices, answered before the login, is on its way: that list does not undo the speaker's playback. */
    @Test
    fun aListReadBeforeASpeakerTookThePlaybackLeavesItPlayingThere() {
        val living = signedInWithTheSpeakersToken()
        val accounts = StandIns.of("accounts.spotify.com")
        Stubs.serve("accounts.spotify.com") { ex ->
            Stubs.send(ex, 200, "application/json", """{"access_token":"BQkept","token_type":"Bearer","expires_in":3600,"refresh_token":"AQkept"}""")
        }
        // The devices read is answered at once, so without Living Room, but reaches the phone only once released.
        val api = StandIns.of("api.spotify.com")
        val answered = CountDownLatch(1)
        val release = CountDownLatch(1)
        Stubs.serve("api.spotify.com") { ex ->
            if (ex.requestURI.path == "/v1/me/player/devices" && answered.count > 0L) {
                ex.setStreams(null, object : FilterOutputStream(ex.responseBody) {
                    override fun write(b: ByteArray, off: Int, len: Int) {
                        answered.countDown()
                        release.await(10, TimeUnit.SECONDS)
                        out.write(b, off, len)
                    }
                })
            }
            api.handle(ex)
        }
        val devices = ApiProvider.webApi().devices
        val listBefore = devices.current.value
        try {
            // A picker left open before is closed, so this one looks for the speakers anew.
            DevicePicker.shown.value = false
            Screen.idle(50)
            val (activity, screen) = picker()
            until { Screen.idle(50); answered.count == 0L }
            SpeakerStub.announce(activity.application)
            until { Screen.idle(50); screen.texts().contains("Living Room") }
            assertTrue(screen.tap("Living Room"))
            until { Screen.idle(50); PlaybackController.connectedDeviceFlow.value?.id == living }
            release.countDown()
            until { Screen.idle(50); devices.current.value !== listBefore }
            Screen.idle(50)
            assertEquals(living, PlaybackController.connectedDeviceFlow.value?.id)
        } finally {
            release.countDown()
            Stubs.serve("api.spotify.com", api)
            Stubs.serve("accounts.spotify.com", accounts)
            SpotifyStub.removeDevice(living)
        }
    }

    @Test
    fun signedOutThePickerListsNoneOfTheAccountsDevices() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        until(3000) { SpotifyIntegration.session.account.state.value.id == "ana" }
        val (activity, screen) = picker()
        until { Screen.idle(50); screen.texts().contains("Bedroom TV") }
        assertTrue(screen.texts().contains("Bedroom TV"))
        DevicePicker.shown.value = false
        Screen.idle(50)

        // Signed out, the picker opened again has no list to read: Ana's devices are not offered.
        SessionManager.logout(activity.application)
        Screen.idle(50)
        DevicePicker.shown.value = true
        until { Screen.idle(50); screen.texts().contains("This phone") }
        Screen.idle(500)
        assertFalse(screen.texts().toString(), screen.texts().contains("Bedroom TV"))
    }

    @Test
    fun playbackTakenOverByAnotherDeviceOfTheAccountIsNoLongerPlayingOnTheOnePicked() {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        until(3000) { SpotifyIntegration.session.account.state.value.id == "ana" }
        val devices = ApiProvider.webApi().devices
        val (activity, screen) = picker()
        until { Screen.idle(50); screen.texts().contains("Bedroom TV") }
        assertTrue(screen.tap("Bedroom TV"))
        until { runBlocking { devices.refresh() }; devices.current.value.any { it.name == "Bedroom TV" && it.isActive } }

        // The account's Spotify app on the phone takes the playback: the picker opened again no longer reads Bedroom TV.
        val phoneApp = "d0000000000000000000000000000000000000009"
        SpotifyStub.addDevice(phoneApp, "Ana's Pixel", "Smartphone")
        SpotifyStub.transfer("ana", phoneApp)
        try {
            Screen.idle(50)
            DevicePicker.shown.value = true
            until { Screen.idle(50); PlaybackController.connectedDeviceFlow.value == null }
            Screen.idle(50)
            assertTrue(screen.texts().toString(), screen.texts().contains("Bedroom TV"))
            assertFalse(screen.texts().toString(), screen.texts().contains("Playing on Bedroom TV"))
        } finally {
            SpotifyStub.removeDevice(phoneApp)
        }
    }

    /** Ana signed in, and the LAN speaker Living Room's desktop token kept (its login needs no code): the speaker's id. */
    /** The device picker shown on an activity of its own. */
    private fun picker(): Pair<ComponentActivity, Screen> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { DevicePicker.Sheet() }
        DevicePicker.shown.value = true
        return activity to Screen(activity)
    }

    private fun signedInWithTheSpeakersToken(): String {
        val page = ApiProvider.e()
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"))
        until(3000) { SpotifyIntegration.session.account.state.value.id == "ana" }
        DeviceKeyStore.install()
        val living = "5a1e0c2b7d9f4e31a8c6b0d2e4f6a8c1"
        SpotifyTokenManager.storeRefreshToken(living, "AQkept")
        return living
    }
}
