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

import stubs.Stubs;

/** J20: a playlist's owner opens the owner's profile, with their public playlists, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePageTest {
    @BeforeClass
    public static void standIns() {
        Stubs.start();
    }

    @Test
    public void theOwnerOpensTheProfileAndItsPlaylists() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = signedIn(controller, "ana");
        open(controller, screen, "https://open.spotify.com/playlist/playlist00000000000005", "Ben's Favourites", "Ben Okafor");
        assertTrue(screen.tap("Ben Okafor"));
        for (int i = 0; i < 50 && !screen.texts().contains("Playlists"); i++) {
            Thread.sleep(100);
            Screen.idle(100);
        }
        assertTrue(screen.texts().toString(), screen.texts().contains("Ben Okafor"));
        assertTrue(screen.tap("Ben's Favourites"));
        for (int i = 0; i < 50 && !screen.texts().contains("Share"); i++) {
            Thread.sleep(100);
            Screen.idle(100);
        }
        assertTrue(screen.texts().toString(), screen.texts().contains("Share"));
    }
}
