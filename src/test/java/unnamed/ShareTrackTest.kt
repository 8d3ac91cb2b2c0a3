/*
 * Calls ShareTrackSender directly on the application context, outside any UI, and checks the
 * chooser it starts. That chooser wraps a PNG send intent whose text is "title - artist" and whose
 * stream URI carries TrackSharing's authority, and the card file in the cache must decode.
 */
package unnamed

import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Sharing a song sends its card (a PNG through the app's file provider) with its title and artist. */
@RunWith(RobolectricTestRunner::class)
class ShareTrackTest {
    @Test
    fun aSharedSongGoesOutAsItsCard() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // runBlocking because send suspends; the chooser is read only after it returns.
        runBlocking { ShareTrackSender(app, "Aurora Road", "Mira Vale", "").send() }

        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", send.type)
        assertEquals("Aurora Road - Mira Vale", send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(TrackSharing.AUTHORITY, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
        assertNotNull(BitmapFactory.decodeFile(File(app.cacheDir, "shared/galnezo_card.png").path))
    }
}
