/*
 * Opens an album page as a signed-in user through ContextPageTest's helpers and hides a song from
 * its More options menu. It then checks that HiddenSongs records the track's id, and that the
 * reopened menu offers to show the song again.
 */
package app.galnezo;

import static app.galnezo.ContextPageTest.open;
import static app.galnezo.ContextPageTest.signedIn;
import static org.junit.Assert.assertTrue;

import app.galnezo.start.Screen;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubs.Stubs;
import unnamed.HiddenSongs;

/** Hide song from a song's menu: outside a playlist (an album's page) it hides the song, then offers it again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HideSongMenuTest {
    @BeforeClass
    public static void standIns() {
        // Runs once before any test in the class, so every test shares what Stubs.start sets up.
        Stubs.start();
    }

    @Test
    public void aSongsMenuOnAnAlbumHidesTheSong() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = signedIn(controller, "ana");
        open(controller, screen, "https://open.spotify.com/album/album00000000000000001", "Northern Lights", "Following");
        assertTrue(screen.tap("More options: Aurora Road"));
        // Each idle gives the menu sheet time to open or close before the next tap. The assertions
        // that can fail print the screen's texts.
        Screen.idle(1000);
        assertTrue(screen.texts().toString(), screen.tap("Hide song"));
        assertTrue(HiddenSongs.isHidden("track00000000000000001"));
        Screen.idle(1000);
        assertTrue(screen.tap("More options: Aurora Road"));
        Screen.idle(1000);
        assertTrue(screen.texts().toString(), screen.texts().contains("Show song again"));
    }
}
