package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.galnezo.start.Screen
import app.revera.R
import com.music.spotui.data.entity.LibraryEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The library entry menu of an album: tapping Share hands the album to the root's share sheet and closes the menu. */
@RunWith(RobolectricTestRunner::class)
class LibraryEntryMenuTest {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun shareRowSharesTheEntry() {
        val entry = LibraryEntry("a1", "Album One", "Artist", "", false, uri = "spotify:album:a1")
        var closed = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val menu = remember {
                LibraryEntryMenu(entry, { closed = true }, activity, ArtistRepository(activity),
                    mutableStateOf(false), mutableStateOf(false), mutableStateOf(false)) as Function3<Any?, Composer, Int, Unit>
            }
            Column { menu(this, currentComposer, 0) }
        }
        Screen.idle(300)
        val share = activity.getString(R.string.context_menu_share)
        val screen = Screen(activity)
        assertTrue(screen.texts().contains(activity.getString(R.string.context_menu_add_to_queue)))

        assertTrue(screen.tap(share))
        Screen.idle(200)
        assertEquals(ShareTarget(entry.uri, entry.name, entry.subtitle, entry.coverUri), Analytics.state.value)
        assertTrue(closed)
    }
}
