/*
 * Composes the share sheet straight from SpotifyUiUtils.drawColoredChip with a fixed track, taps
 * the card action and checks the chooser that follows. The card is produced asynchronously, so the
 * test polls for the started intent. It then checks the send intent's PNG type and the public
 * track link built from the URI's id, and checks that the cached card file decodes as an image.
 * Native graphics mode lets the card actually be drawn.
 */
package unnamed

import android.content.Intent
import android.graphics.BitmapFactory
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.galnezo.start.Screen
import app.revera.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.io.File

/** From the song menu's Share: the root's share sheet (SpotifyUiUtils.drawColoredChip) sends the song's card with its link. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareSheetTest {
    @Test
    fun theRootsShareSheetSendsTheCardWithTheLink() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val target = ShareTarget("spotify:track:track00000000000000001", "Aurora Road", "Mira Vale", "")
        activity.setContent { SpotifyUiUtils.drawColoredChip(target, {}, currentComposer, 0) }
        val screen = Screen(activity)
        screen.awaitText(activity.getString(R.string.share_card))
        Screen.idle(1000)
        assertEquals(true, screen.tap(activity.getString(R.string.share_card)))
        var chooser: Intent? = null
        // Polls up to 50 times, sleeping 100 ms and idling each round, so it waits at least about
        // 5 s and stops at the first intent.
        for (i in 0 until 50) {
            chooser = shadowOf(activity).nextStartedActivity
            if (chooser != null) break
            Thread.sleep(100)
            Screen.idle(100)
        }
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Compared as one pair so that a failure shows the type and the text together; the link's
        // id is the part of the URI after "spotify:track:".
        assertEquals("image/png" to "https://open.spotify.com/track/track00000000000000001", send.type to send.getStringExtra(Intent.EXTRA_TEXT))
        assertNotNull(BitmapFactory.decodeFile(File(activity.cacheDir, "shared/galnezo_card.png").path))
    }
}
