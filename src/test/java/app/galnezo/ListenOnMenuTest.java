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

/** J28-J30 on a phone: a song's menu on a page offers Listen on, which opens the device picker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListenOnMenuTest {
    @BeforeClass
    public static void standIns() {
        Stubs.start();
    }

    @Test
    public void aSongsMenuOpensTheDevicePicker() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = signedIn(controller, "ana");
        open(controller, screen, "https://open.spotify.com/playlist/playlist00000000000001", "Morning Drive", "Harbour Lights");
        assertTrue(screen.tap("More options: Harbour Lights"));
        Screen.idle(1000);
        assertTrue(screen.texts().toString(), screen.tap("Listen on"));
        // The picker lists this phone, then the account's Connect devices it reads from the stand-in.
        screen.awaitText("Kitchen Speaker");
        assertTrue(screen.texts().toString(), screen.texts().contains("This phone"));
    }
}
