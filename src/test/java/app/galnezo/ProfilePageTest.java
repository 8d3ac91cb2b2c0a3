/*
 * Checks the owner profile page reached from a playlist, using open and signedIn from
 * ContextPageTest. Each test builds MainActivity, signs in "ana" and opens a playlist by its link.
 * One test follows the owner's name to the profile and back into a playlist. Another creates and
 * deletes a playlist and checks that the owner's profile drops it. A third opens Ana's profile and
 * then signs in Ben, checking that the page reloads for his account. Stubs.REQUESTS is cleared
 * before each test so awaitRequest sees only that test's requests.
 */
package app.galnezo;

import static app.galnezo.ContextPageTest.open;
import static app.galnezo.ContextPageTest.signedIn;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.galnezo.start.Screen;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubs.Stubs;

/** A playlist's owner opens the owner's profile, with their public playlists, each opening its page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfilePageTest {
    @BeforeClass
    public static void standIns() {
        // Runs once for the class; each test still gets a fresh activity.
        Stubs.start();
    }

    @Before
    public void restartComposeMain() throws ReflectiveOperationException {
        Screen.restartComposeMain();
        // Without this, a matching request left over from an earlier test could satisfy
        // awaitRequest.
        Stubs.REQUESTS.clear();
    }

    @Test
    public void theOwnerOpensTheProfileAndItsPlaylists() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = signedIn(controller, "ana");
        open(controller, screen, "https://open.spotify.com/playlist/playlist00000000000005", "Ben's Favourites", "Ben Okafor");
        assertTrue(screen.tap("Ben Okafor"));
        // Polls for about 10 seconds at most; the loop stops early without failing, and the assert
        // after it reports what is on screen.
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
        // A page's find field asks for frames while it shows: the page goes before the test ends.
        screen.back();
        // Idling after back lets the page leave before the test ends.
        Screen.idle(500);
    }

    @Test
    public void aDeletedPlaylistLeavesItsOwnersProfile() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = signedIn(controller, "ana");
        // Calls the suspending createPlaylist from Java through runBlocking, passing the
        // continuation explicitly, and blocks until the new playlist's id returns.
        String id = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> unnamed.ServiceLocator.artistRepository().createPlaylist("Gone Soon", continuation));
        open(controller, screen, "https://open.spotify.com/playlist/" + id, "Gone Soon", "Delete playlist");
        assertTrue(screen.tap("Delete playlist"));
        Screen.idle(300);
        // The same label is tapped again after the screen idles, confirming the delete.
        assertTrue(screen.tap("Delete playlist"));
        // The delete is checked as a DELETE on the playlist's followers path; the test waits for
        // that request to reach the stub.
        ContextPageTest.awaitRequest("DELETE api.spotify.com /v1/playlists/" + id + "/followers");
        // Another of Ana's playlists leads back to her profile, whose list should now lack the
        // deleted one.
        open(controller, screen, "https://open.spotify.com/playlist/playlist00000000000002", "Rainy Sundays", "Ana Lind");
        assertTrue(screen.tap("Ana Lind"));
        screen.awaitText("Playlists");
        screen.awaitText("Rainy Sundays");
        assertFalse(screen.texts().toString(), screen.texts().contains("Gone Soon"));
    }

    /** Ana's own profile open while Ben signs in reads again as his: no private playlist of hers, no Your recap. */
    @Test
    public void aProfileOpenWhileAnotherAccountSignsInReadsAgainForIt() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = signedIn(controller, "ana");
        open(controller, screen, "https://open.spotify.com/playlist/playlist00000000000002", "Rainy Sundays", "Ana Lind");
        assertTrue(screen.tap("Ana Lind"));
        screen.awaitText("Your recap");
        screen.awaitText("Morning Drive");
        assertTrue(screen.texts().toString(), screen.texts().contains("Rainy Sundays"));

        SpotifyLinkTest.signIn("ben");
        // Waits up to 10 seconds for Ana's private playlist to go; the page then has to show
        // Morning Drive again, so the asserts read the reloaded profile and not a blank page.
        for (long deadline = System.currentTimeMillis() + 10000; screen.texts().contains("Rainy Sundays") && System.currentTimeMillis() < deadline; ) {
            Screen.idle(100);
        }
        screen.awaitText("Morning Drive");
        assertFalse(screen.texts().toString(), screen.texts().contains("Rainy Sundays") || screen.texts().contains("Your recap"));
    }
}
