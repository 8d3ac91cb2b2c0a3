/*
 * Drives the now-playing screen and the device picker sheet in one Robolectric activity. A tap on
 * the Listen on label must succeed, and both LAN discoveries are then answered. The test polls
 * until the two speakers and the Cast device are all drawn. A tap on the Cast device must then
 * show the casting line for it, and the Cast channel is closed at the end.
 */
package app.galnezo.devices

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.galnezo.start.Screen
import app.revera.R
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.Stubs
import stubs.cast.CastStub
import stubs.lan.SpeakerStub
import unnamed.CastChannel
import unnamed.DevicePicker
import unnamed.NowPlayingScreen

/** LAN speakers and Cast devices as a person reaches them: now playing's Listen on opens the picker, which lists what the discoveries found. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DevicePickerTest {
    /**
     * Stubs start once for the whole class, before its first test runs.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() = Stubs.start()
    }

    @Test
    fun listenOnListsTheSpeakersAndTheCastDeviceAndCastsToThePickedOne() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            NowPlayingScreen()
            DevicePicker.Sheet()
        }
        // Lets Compose draw before the screen is read; tap returns false if the label is not on
        // screen.
        Screen.idle(500)
        val screen = Screen(activity)
        assertTrue(screen.tap(activity.getString(R.string.listen_on)))
        Screen.idle(500)
        // The LAN's devices answer the picker's discoveries.
        SpeakerStub.announce(activity.application)
        CastStub.announce(activity.application)
        val found = listOf("Living Room", "Kitchen", "Living Room TV")
        // until only polls and never fails; the assertion after it fails, with the drawn texts as
        // its message.
        until { screen.texts().containsAll(found) }
        assertTrue(screen.texts().toString(), screen.texts().containsAll(found))

        assertTrue(screen.tap("Living Room TV"))
        val casting = activity.getString(R.string.devices_casting, "Living Room TV")
        until { screen.texts().contains(casting) }
        assertTrue(screen.texts().toString(), screen.texts().contains(casting))
        // Reached only when every assertion above has passed.
        CastChannel.close()
    }

    /**
     * Up to 300 rounds of 50 ms sleep and 50 ms idle, about 30 s in all, then returns quietly.
     */
    private fun until(done: () -> Boolean) {
        for (i in 0 until 300) {
            if (done()) return
            Thread.sleep(50)
            Screen.idle(50)
        }
    }
}
