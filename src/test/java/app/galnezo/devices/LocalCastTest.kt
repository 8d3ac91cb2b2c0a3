/*
 * Writes a WAV into the cache and registers it in DeviceMediaStore to get a content uri. It then
 * discovers the Cast stub and casts that uri. The Cast device must be handed an http address and
 * fetch every byte of the file, and a Range request to the same address must get a 206 partial
 * answer.
 */
package app.galnezo.devices

import android.app.Application
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.test.core.app.ApplicationProvider
import app.galnezo.host.android.DeviceMediaStore
import app.galnezo.host.android.TestAudio
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.Stubs
import stubs.cast.CastStub
import unnamed.CastDevices

/** Casting a song of the phone (a content:// uri): the Cast device is handed the phone's LAN address for it and fetches it. */
@RunWith(RobolectricTestRunner::class)
class LocalCastTest {
    /**
     * Stubs start once for the class, before the discovery.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = Stubs.start()
    }

    @Test
    fun theCastDeviceFetchesThePhonesSongFromThePhone() {
        val app: Application = ApplicationProvider.getApplicationContext()
        val file = TestAudio.wav(File(app.cacheDir, "Harbour Lights.wav"), 5)
        val song = DeviceMediaStore.install().addAudio(file, "Harbour Lights", "Local Band", "Shore", 5_000L)
        CastDevices.startDiscovery(app)
        CastStub.announce(app)
        // Idling lets the discovery result reach CastDevices.devices before single() reads it.
        shadowOf(Looper.getMainLooper()).idle()

        var pausedHere = false
        // single() throws unless exactly one device is listed; the callback only sets the flag the
        // loop below waits on.
        CastDevices.play(CastDevices.devices.single(), MediaItem.fromUri(song), 0L) { pausedHere = true }
        // Up to 1000 rounds of 10 ms, about 10 s; on timeout nothing fails here and the assertions
        // below decide.
        for (i in 0 until 1000) if (pausedHere) break else {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val address = CastStub.media.getJSONObject("media").getString("contentId")
        assertTrue(address, address.startsWith("http://"))
        // fetchedBytes equal to the file's length means the device read the whole file from that
        // address.
        assertEquals(file.length(), CastStub.media.getLong("fetchedBytes"))

        // A seeking device asks for a part.
        val part = URL(address).openConnection() as HttpURLConnection
        // The range is inclusive: 100 through 199 is 100 bytes.
        part.setRequestProperty("Range", "bytes=100-199")
        assertEquals(206, part.responseCode)
        assertEquals(100, part.inputStream.readBytes().size)
        // Reached only when every assertion above has passed.
        CastDevices.stop()
    }
}
