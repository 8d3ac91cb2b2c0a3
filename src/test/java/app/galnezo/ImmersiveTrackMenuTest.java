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

/** J25 in the immersive look: a song's menu is the first commit's TrackContextMenu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImmersiveTrackMenuTest {
    @BeforeClass
    public static void standIns() {
        Stubs.start();
    }

    /** On an album page the immersive menu offers hiding the song and going to its artist. */
    @Test
    public void theImmersiveSongMenuOpensTheSongsArtist() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = signedIn(controller, "ana");
        ThemeLookStore.setLook(controller.get(), ThemeLook.IMMERSIVE);
        open(controller, screen, "https://open.spotify.com/album/album00000000000000001", "Northern Lights", "Aurora Road");
        assertTrue(screen.tap("More options: Aurora Road"));
        Screen.idle(1000);
        assertTrue(screen.texts().toString(), screen.texts().contains("Hide song"));
        assertTrue(screen.texts().toString(), screen.texts().contains("Go to artist"));
    }
}
