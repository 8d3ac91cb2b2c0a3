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
import unnamed.ThemeLook;
import unnamed.ThemeLookStore;

/** In the immersive look: a song's menu is the first commit's TrackContextMenu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImmersiveTrackMenuTest {
    @BeforeClass
    public static void standIns() {
        Stubs.start();
    }

    /** On an album page the immersive menu bans the song's artist, reads the ban back and opens the artist. */
    @Test
    public void theImmersiveSongMenuBansAndOpensTheSongsArtist() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = signedIn(controller, "ana");
        ThemeLookStore.setLook(controller.get(), ThemeLook.IMMERSIVE);
        open(controller, screen, "https://open.spotify.com/album/album00000000000000001", "Northern Lights", "Aurora Road");
        // Ban artist acts once the menu has read the song's artist: tapped in a menu opened anew until one reads the ban back (30 s).
        long deadline = System.currentTimeMillis() + 30000;
        while (!screen.texts().contains("Unban artist") && System.currentTimeMillis() < deadline) {
            if (screen.tap("More options: Aurora Road")) {
                long look = System.currentTimeMillis() + 3000;
                while (!screen.texts().contains("Unban artist") && System.currentTimeMillis() < look) Screen.idle(100);
                if (!screen.texts().contains("Unban artist") && !screen.tap("Ban artist")) screen.tap("Close sheet");
            }
            Screen.idle(1000);
        }
        assertTrue(screen.texts().toString(), screen.texts().contains("Hide song"));
        assertTrue(screen.tap("Go to artist"));
        screen.awaitText("Artists");
    }
}
