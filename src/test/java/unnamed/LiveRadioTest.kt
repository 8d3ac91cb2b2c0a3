package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.galnezo.start.Screen
import app.revera.R
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** J35: the live radio page lists the top voted and picked stations, searches the directory, plays a station and keeps a favourite. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveRadioTest {
    @Test
    fun j35SearchPlayAndFavourite() {
        stubs.Stubs.start()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        RadioFavorites.load(File(activity.filesDir, "radio_favorites.json"))
        activity.setContent { LiveRadioScreen(rememberNavController()) }
        val screen = Screen(activity)
        // The top voted first: Dune Rock has more votes than Kanaal Klassiek, but its last check failed.
        screen.awaitText("Kanaal Klassiek")
        assertTrue(screen.texts().indexOf("Lighthouse FM") in 0 until screen.texts().indexOf("Kanaal Klassiek"))

        assertTrue(screen.type("jazz"))
        screen.awaitText(activity.getString(R.string.radio_results))
        assertTrue(screen.tap("Harbour Jazz"))
        screen.awaitText(activity.getString(R.string.radio_playing, "Harbour Jazz"))
        assertTrue(stubs.Stubs.REQUESTS.contains("GET stream.harbour-jazz.example /jazz"))

        assertTrue(screen.tap(activity.getString(R.string.radio_favorite_add, "Harbour Jazz")))
        screen.awaitText(activity.getString(R.string.radio_favorite_remove, "Harbour Jazz"))
        assertTrue(File(activity.filesDir, "radio_favorites.json").readText().contains("8c2e4d10-1f3a-4b6c-8d7e-9a0b1c2d3e4f"))
    }
}
