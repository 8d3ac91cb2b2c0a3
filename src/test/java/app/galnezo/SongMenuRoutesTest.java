/*
 * Checks the song menu's navigating entries on an album page, after signing in as ana and opening
 * the album link through the ContextPageTest helpers. The first song's radio fails and shows a
 * toast; the second song's radio opens a mix page; Go to album from a song on that mix opens
 * another album page. The steps share one screen, so each menu is opened from whatever page the
 * step before left showing.
 */
package app.galnezo;

import static app.galnezo.ContextPageTest.open;
import static app.galnezo.ContextPageTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.galnezo.start.Screen;
import app.revera.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.Stubs;

/** The navigating entries of the song menu (TrackContextMenu2) on the Spotify stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SongMenuRoutesTest {
    /**
     * Runs once for the class, so the Stubs servers are up before any test builds MainActivity.
     */
    @BeforeClass
    public static void standIns() {
        Stubs.start();
    }

    /** Go to song radio opens the mix Spotify makes from the song, or says it could not; Go to album opens the song's album. */
    @Test
    public void songRadioOpensTheSongsMixOrSaysItFailedAndGoToAlbumOpensTheAlbum() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = signedIn(controller, "ana");
        open(controller, screen, "https://open.spotify.com/album/album00000000000000001", "Northern Lights", "Snowfield Radio");
        assertTrue(screen.tap("More options: Snowfield Radio"));
        // Gives the sheet a second to settle before its entry is tapped.
        Screen.idle(1000);
        assertTrue(screen.texts().toString(), screen.tap("Go to song radio"));
        // Polls until any toast appears: at most 400 rounds of a 50 ms sleep plus 50 ms idle,
        // about 40 s. The sleep lets work off the main looper go on between idles.
        for (int i = 0; i < 400 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            Screen.idle(50);
        }
        // If the loop timed out, the latest toast is null and this fails showing null against the
        // expected failure text.
        assertEquals(controller.get().getString(R.string.song_radio_failed), ShadowToast.getTextOfLatestToast());

        // The failed radio leaves the album page on screen, so the next song's menu is opened from
        // that same page.
        assertTrue(screen.tap("More options: Aurora Road"));
        Screen.idle(1000);
        assertTrue(screen.tap("Go to song radio"));
        // Two song titles are awaited, so a page that shows only a heading does not pass.
        screen.awaitText("Morning Drive");
        screen.awaitText("Harbour Lights");

        assertTrue(screen.tap("More options: Harbour Lights"));
        Screen.idle(1000);
        assertTrue(screen.tap("Go to album"));
        // Waits for two texts of the album page that the tapped song belongs to.
        screen.awaitText("Paper Harbour");
        screen.awaitText("Last Ferry Home");
    }
}
