/*
 * Writes two library entries to LibraryCache, draws the library screen in a bare Robolectric
 * activity and reads its texts through Screen. Both titles must show, and after the albums chip is
 * tapped only the album's title may remain.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.navigation.compose.rememberNavController
import app.galnezo.start.Screen
import com.music.spotui.data.entity.LibraryEntry
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** §3.5: the library screen shows the library's entries, and a chip narrows them. */
@RunWith(RobolectricTestRunner::class)
class LibraryScreenTest {
    @Test
    fun theLibraryShowsItsEntriesAndTheAlbumsChipFiltersThem() {
        // The cache is written before setContent, so the screen's first composition can read these
        // two entries.
        LibraryCache.writeCache(
            RuntimeEnvironment.getApplication(),
            listOf(
                LibraryEntry("p1", "Road Trip Mix", "Ann", "", true, uri = "spotify:playlist:p1"),
                LibraryEntry("a1", "Blue Album", "Some Band", "", false, uri = "spotify:album:a1"),
            ),
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SpotifyUiUtils.drawLibraryScreen(rememberNavController(), currentComposer, 0) }
        Screen.idle(500)
        val screen = Screen(activity)
        // The texts are passed as the failure message, so a miss shows what the screen held.
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Road Trip Mix", "Blue Album")))

        // tap is asserted true, so a chip it could not tap fails here rather than at the filter
        // checks below.
        assertTrue(screen.tap(activity.getString(app.revera.R.string.library_chip_albums)))
        Screen.idle(500)
        assertTrue(screen.texts().contains("Blue Album"))
        assertFalse(screen.texts().contains("Road Trip Mix"))
    }
}
