package app.galnezo.devices

import android.app.Application
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.test.core.app.ApplicationProvider
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.Stubs
import stubs.cast.CastStub
import unnamed.CastChannel
import unnamed.CastDevice
import unnamed.CastDevices
import unnamed.CastState
import unnamed.CastVolumeRunnable
import unnamed.SeekTask

/** Google Cast: the app's Cast v2 channel launches the media receiver, plays, seeks, sets the volume and reads the state back. */
@RunWith(RobolectricTestRunner::class)
class CastTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = Stubs.start()
    }

    /**
     * Returns as soon as done() holds, or gives up silently after 3000 rounds of 10 ms plus a
     * main-looper idle. The assertion that follows then reports the failure.
     */
    private fun until(done: () -> Boolean) {
        for (i in 0 until 3000) if (done()) return else {
            Thread.sleep(10)
            // Runs the work posted to the main thread under Robolectric, which would not run on
            // its own while the test thread waits.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aCastDevicePlaysWhatIsLoadedAndTakesASeek() {
        CastChannel.connect("localhost", CastStub.port)
        until { CastChannel.state == CastState.READY }
        assertEquals(CastState.READY, CastChannel.state)
        assertEquals(0.4, CastChannel.receiverStatus.value!!.getJSONObject("volume").getDouble("level"), 0.0)

        CastChannel.load("https://example.org/track.mp3", "audio/mpeg")
        // The seek is sent only once a media session id of 0 or more has been reported.
        until { CastChannel.mediaSessionId >= 0 }
        // The position is in milliseconds: 90_500 ms is 90.5 s, the currentTime waited for next.
        SeekTask(90_500L).run()
        until { CastChannel.mediaStatus.value?.optDouble("currentTime") == 90.5 }
        val media: JSONObject = CastChannel.mediaStatus.value!!
        assertEquals("PLAYING", media.getString("playerState"))
        assertEquals(90.5, media.getDouble("currentTime"), 0.0)
        assertEquals("https://example.org/track.mp3", CastStub.media.getJSONObject("media").getString("contentId"))

        // The volume is kept within 0..1: 1.7 sets the device to full.
        CastVolumeRunnable(1.7f).run()
        until { CastChannel.receiverStatus.value!!.getJSONObject("volume").getDouble("level") == 1.0 }
        assertEquals(1.0, CastStub.device.getDouble("volume"), 0.0)
        CastChannel.close()
    }

    @Test
    fun theDevicePickersCastDeviceIsHandedWhatThePhonePlaysAndThePhonePauses() {
        // The picker's discovery: the device answers with its name and model.
        val app: Application = ApplicationProvider.getApplicationContext()
        CastDevices.startDiscovery(app)
        CastStub.announce(app)
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test unless the announcement produced exactly one device.
        val device = CastDevices.devices.single()
        assertEquals("Living Room TV", device.name)
        assertEquals("Chromecast", device.model)

        var pausedHere = false
        // The lambda is what runs to pause the phone once the cast has taken over.
        CastDevices.play(device, MediaItem.fromUri("https://example.org/song.mp3"), 0L) { pausedHere = true }
        until { pausedHere }
        assertEquals(true, pausedHere)
        assertEquals("https://example.org/song.mp3", CastStub.media.getJSONObject("media").getString("contentId"))
        CastDevices.stop()
    }

    @Test
    fun aCastDeviceThatTakesTheConnectionButNeverAnswersIsGivenUp() {
        // Backlog 1 lets the connection be accepted by the system even though the test never calls
        // accept or sends a byte.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { silent ->
            CastDevices.play(CastDevice("silent", "Silent TV", "", "127.0.0.1", silent.localPort), null, 0L) {}
            // Three rounds of until allow up to about 90 s for the pick to be dropped.
            for (i in 0 until 3) until { CastDevices.chosen.value == null }
            assertEquals(null, CastDevices.chosen.value)
        }
    }

    /** This phone picked while the device still loads the song (its fetch of the song unanswered): the phone is not paused after all. */
    @Test
    fun thisPhonePickedWhileTheDeviceLoadsIsNotPausedByTheCastsLateEnd() {
        // Nothing ever answers on this socket, so the receiver's fetch of the song stays
        // unanswered and the load never ends.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { song ->
            val url = "http://127.0.0.1:${song.localPort}/song.mp3"
            var pausedHere = false
            CastDevices.play(CastDevice("slow", "Slow TV", "", "localhost", CastStub.port), MediaItem.fromUri(url), 0L) { pausedHere = true }
            until { CastStub.media?.getJSONObject("media")?.getString("contentId") == url }
            // Stopping the cast stands for picking this phone while the device still loads.
            CastDevices.stop()
            // Waits until either the pause came or no thread named cast-connect is left, so a late
            // end has had its chance to run.
            for (i in 0 until 3) until { pausedHere || Thread.getAllStackTraces().keys.none { it.name == "cast-connect" } }
            // Runs any pause posted late to the main looper before checking that none came.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(false, pausedHere)
        }
    }

    /** Another Cast device picked while the one before still loads the song (its fetch held): the pick before does not seek the new device's song to its own position. */
    @Test
    fun aDevicePickedWhileTheOneBeforeLoadsIsNotSeekedByIt() {
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { song ->
            val url = "http://127.0.0.1:${song.localPort}/song.mp3"
            // The first pick starts at 60_000 ms; the second pick starts at 0. That 60 s position
            // is what the first pick must not send to the second song.
            CastDevices.play(CastDevice("slow", "Slow TV", "", "localhost", CastStub.port), MediaItem.fromUri(url), 60_000L) {}
            until { CastStub.media?.getJSONObject("media")?.getString("contentId") == url }
            CastDevices.play(CastDevice("next", "Next TV", "", "localhost", CastStub.port), MediaItem.fromUri("https://example.org/next.mp3"), 0L) {}
            // Closing the song socket ends the first pick's held load, so whatever it does after
            // that happens now.
            song.close()
            until { Thread.getAllStackTraces().keys.none { it.name == "cast-connect" } }
            // A status asked after both picks ended is answered after whatever they sent.
            val before = CastChannel.receiverStatus.value
            CastChannel.sendMessage(CastChannel.RECEIVER, "receiver-0", JSONObject().put("type", "GET_STATUS"))
            // Compared by identity: only a new status object shows that the GET_STATUS answer
            // arrived.
            until { CastChannel.receiverStatus.value !== before }
            assertEquals("https://example.org/next.mp3", CastStub.media.getJSONObject("media").getString("contentId"))
            // 0.0, not the first pick's 60.0: no seek from it reached the second song.
            assertEquals(0.0, CastStub.media.getDouble("currentTime"), 0.0)
            CastDevices.stop()
        }
    }

    /** This phone picked while the Cast device still takes the connection (its TLS answer held): once it answers, nothing is launched on it and the phone closes the connection. */
    @Test
    fun thisPhonePickedWhileTheDeviceConnectsLaunchesNothingThere() {
        // Cleared so that a non-null value afterwards can only come from a launch in this test.
        CastStub.app = null
        val accepted = CountDownLatch(1)
        val release = CountDownLatch(1)
        val closedByThePhone = CountDownLatch(1)
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { late ->
            // The device: the Cast stand-in behind a relay that passes nothing on until released.
            Thread {
                // runCatching swallows the socket errors that come when either side closes.
                runCatching {
                    late.accept().use { phone ->
                        accepted.countDown()
                        // Holds the phone's connection without passing anything on, for up to 10
                        // s, until release.
                        release.await(10, TimeUnit.SECONDS)
                        Socket(InetAddress.getLoopbackAddress(), CastStub.port).use { device ->
                            Thread { runCatching { device.getInputStream().transferTo(phone.getOutputStream()) } }.apply { isDaemon = true }.start()
                            // Returns when the phone closes its side, which is what
                            // closedByThePhone records.
                            runCatching { phone.getInputStream().transferTo(device.getOutputStream()) }
                            closedByThePhone.countDown()
                        }
                    }
                }
            }.apply { isDaemon = true }.start()
            try {
                CastDevices.play(CastDevice("late", "Late TV", "", "127.0.0.1", late.localPort), MediaItem.fromUri("https://example.org/song.mp3"), 0L) {}
                until { accepted.count == 0L }
                CastDevices.stop()
                // The pick is over before the held connection is released, so the device's answer
                // arrives after this stop.
                until { CastChannel.state == CastState.IDLE }
                release.countDown()
                until { closedByThePhone.count == 0L || CastStub.app != null }
                assertEquals(null, CastStub.app)
            } finally {
                // Releases the relay even when an assertion failed earlier, so its thread does not
                // stay parked.
                release.countDown()
                CastChannel.close()
            }
        }
    }

    @Test
    fun aCastDeviceSwitchedOffWhileItPlaysEndsTheCastAndIsNoLongerListed() {
        val app: Application = ApplicationProvider.getApplicationContext()
        CastDevices.startDiscovery(app)
        CastStub.announce(app)
        shadowOf(Looper.getMainLooper()).idle()
        var pausedHere = false
        CastDevices.play(CastDevices.devices.single(), MediaItem.fromUri("https://example.org/song.mp3"), 0L) { pausedHere = true }
        until { pausedHere }
        try {
            CastStub.power("Living Room TV", false)
            until { CastChannel.state == CastState.FAILED }
            assertEquals(CastState.FAILED, CastChannel.state)
            // The picker opened again looks anew: the device is gone from it.
            CastDevices.stopDiscovery()
            CastDevices.startDiscovery(app)
            CastStub.announce(app)
            shadowOf(Looper.getMainLooper()).idle()
            // After a fresh discovery, the switched-off device is not announced again, so the list
            // is empty.
            assertEquals(listOf<Any>(), CastDevices.devices.toList())
        } finally {
            CastStub.power("Living Room TV", true)
            CastDevices.stopDiscovery()
            CastDevices.stop()
        }
    }
}
