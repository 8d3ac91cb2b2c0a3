package app.galnezo;

import static app.galnezo.ContextPageTest.awaitRequest;
import static app.galnezo.ContextPageTest.open;
import static app.galnezo.ContextPageTest.signedIn;
import static org.junit.Assert.assertTrue;

import app.galnezo.start.Screen;
import app.galnezo.start.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubs.Stubs;
import stubs.spotify.SignInPage;
import unnamed.ApiProvider;
import unnamed.PlaybackController;
import unnamed.SpotifyIntegration;

/** A show opened from a link (which names only its id) reads its name and episodes; Follow saves it;
 * a change made while signed out is sent at the next sign-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowPageTest {
    @BeforeClass
    public static void standIns() {
        Stubs.start();
    }

    @Before
    public void restartComposeMain() throws ReflectiveOperationException {
        Screen.restartComposeMain();
        Stubs.REQUESTS.clear();
    }

    @After
    public void pageCallsRun() {
        StandIns.pageCallsRun();
    }

    @Test
    public void aLinkedShowReadsItsNameAndFollowSavesIt() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = signedIn(controller, "ana");
        open(controller, screen, "https://open.spotify.com/show/show000000000000000002", "Field Notes", "Tide pools at dawn");
        assertTrue(screen.tap("Follow"));
        Screen.idle(200);
        assertTrue(screen.texts().contains("Following"));
        awaitRequest("PUT api.spotify.com /v1/me/shows?ids=show000000000000000002");

        // Unfollowed while signed out, the edit waits in the outbox; signing in again sends it.
        SpotifyIntegration.session.signOut();
        assertTrue(screen.tap("Following"));
        Screen.idle(500);
        assertTrue(SignInPage.signIn(ApiProvider.e().getWebView(), ApiProvider.e().e(), "ana"));
        awaitRequest("DELETE api.spotify.com /v1/me/shows?ids=show000000000000000002");
    }

    /** An episode's menu (Deep Focus holds one) saves the episode, then offers to remove it. */
    @Test
    public void anEpisodesMenuSavesAndRemovesIt() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = signedIn(controller, "ana");
        open(controller, screen, "https://open.spotify.com/playlist/playlist00000000000004", "Deep Focus", "Mira Vale on Northern Lights");
        assertTrue(screen.tap("More options: Mira Vale on Northern Lights"));
        // Save episode is enabled once the menu has read whether the account saved it.
        long deadline = System.currentTimeMillis() + 30000;
        while (!PlaybackController.availabilityCache.containsKey("spotify:episode:episode000000000000001") && System.currentTimeMillis() < deadline) Screen.idle(50);
        Screen.idle(200);
        assertTrue(screen.texts().toString(), screen.tap("Save episode"));
        awaitRequest("PUT api.spotify.com /v1/me/episodes?ids=episode000000000000001");
        Screen.idle(500);
        assertTrue(screen.tap("More options: Mira Vale on Northern Lights"));
        deadline = System.currentTimeMillis() + 30000;
        while (!screen.texts().contains("Remove episode") && System.currentTimeMillis() < deadline) Screen.idle(50);
        assertTrue(screen.texts().toString(), screen.tap("Remove episode"));
        awaitRequest("DELETE api.spotify.com /v1/me/episodes?ids=episode000000000000001");
    }
}
