/*
 * Tests the library entry menu. One cached entry is drawn on the library screen, and its
 * long-click action is found through the semantics tree and invoked. The test checks that the menu
 * shows "Add to queue", taps Share, and then expects Analytics.state to hold the entry's
 * ShareTarget and the menu to be gone. longPress walks the window's views down to each Compose
 * root, then walks that root's semantics nodes.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.rememberNavController
import app.galnezo.start.Screen
import app.revera.R
import com.music.spotui.data.entity.LibraryEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** A long press on a library entry opens its menu; tapping Share hands the album to the root's share sheet and closes the menu. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryEntryMenuTest {
    @Test
    fun shareRowSharesTheEntry() {
        val entry = LibraryEntry("a1", "Album One", "Artist", "", false, uri = "spotify:album:a1")
        // The cache is written before composing, so the screen lists the entry without any
        // request.
        LibraryCache.writeCache(RuntimeEnvironment.getApplication(), listOf(entry))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SpotifyUiUtils.drawLibraryScreen(rememberNavController(), currentComposer, 0) }
        Screen.idle(500)
        val screen = Screen(activity)
        val addToQueue = activity.getString(R.string.context_menu_add_to_queue)

        assertTrue(longPress(activity.window.decorView, entry.name))
        Screen.idle(500)
        assertTrue(screen.texts().toString(), screen.texts().contains(addToQueue))
        assertTrue(screen.tap(activity.getString(R.string.context_menu_share)))
        Screen.idle(500)
        // Share publishes a ShareTarget built from the entry's uri, name, subtitle and cover, and
        // the assertion compares it by equality.
        assertEquals(ShareTarget(entry.uri, entry.name, entry.subtitle, entry.coverUri), Analytics.state.value)
        assertFalse(screen.texts().contains(addToQueue))
    }

    /** A person's long press on the control showing this text: its semantics long-click action. */
    private fun longPress(view: View, text: String): Boolean {
        // Searches the unmerged tree, so a text node is found on its own rather than merged into
        // its clickable parent.
        if (view is ViewRootForTest && longPress(view.semanticsOwner.unmergedRootSemanticsNode, text)) return true
        // Recurses depth-first through child views; any() stops at the first view whose search
        // succeeds.
        return view is ViewGroup && (0 until view.childCount).any { longPress(view.getChildAt(it), text) }
    }

    private fun longPress(node: SemanticsNode, text: String): Boolean {
        // Only an exact text match counts, not a substring.
        if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) {
            // The text node itself seldom carries the long click, so the search walks up the
            // parent chain to the nearest node that has OnLongClick and returns that action's
            // result. If no such node exists, the search goes on to the children.
            generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnLongClick)?.action }
                ?.let { return it() }
        }
        return node.children.any { longPress(it, text) }
    }
}
