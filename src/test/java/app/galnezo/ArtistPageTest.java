package app.galnezo;

import static app.galnezo.ContextPageTest.awaitOnOneLine;
import static app.galnezo.ContextPageTest.awaitRequest;
import static app.galnezo.ContextPageTest.open;
import static app.galnezo.ContextPageTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** The artist page on the Spotify stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArtistPageTest {
    @BeforeClass
    public static void standIns() {
        Stubs.start();
    }

    @Before
    public void restartComposeMain() throws ReflectiveOperationException {
        Screen.restartComposeMain();
    }

    @After
    public void pageCallsRun() {
        StandIns.pageCallsRun();
    }

    /** The artist page tells a followed artist and follows another through the outbox. */
    @Test
    public void anArtistPageFollowsTheArtist() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = signedIn(controller, "ana");
        open(controller, screen, "https://open.spotify.com/artist/artist0000000000000001", "Mira Vale", "Following");
        // The stand-in holds its answer to the page's read of the follow until Follow is tapped (a slow answer).
        com.sun.net.httpserver.HttpHandler api = StandIns.of("api.spotify.com");
        java.util.concurrent.CountDownLatch tapped = new java.util.concurrent.CountDownLatch(1);
        Stubs.serve("api.spotify.com", ex -> {
            if (String.valueOf(ex.getRequestURI().getRawQuery()).contains("artist0000000000000002") && ex.getRequestURI().getPath().endsWith("/contains")) {
                try {
                    tapped.await(10, java.util.concurrent.TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new java.io.IOException(e);
                }
            }
            api.handle(ex);
        });
        try {
            open(controller, screen, "https://open.spotify.com/artist/artist0000000000000002", "The Lanterns", "Follow");
            assertTrue(screen.tap("Follow"));
            tapped.countDown();
            // The answer read before the tap comes (it sets the cache on the main thread): the tap stands.
            awaitRequest("GET api.spotify.com /v1/me/following/contains?type=artist&ids=artist0000000000000002");
            long deadline = System.currentTimeMillis() + 30000;
            while (PlaybackController.availabilityCache.get("spotify:artist:artist0000000000000002") != Boolean.FALSE && System.currentTimeMillis() < deadline) Screen.idle(50);
            Screen.idle(200);
            assertTrue(screen.texts().toString(), screen.texts().contains("Following"));
            awaitRequest("PUT api.spotify.com /v1/me/following?type=artist&ids=artist0000000000000002");
        } finally {
            tapped.countDown();
            Stubs.serve("api.spotify.com", api);
        }
    }

    /** An artist followed offline still reads Following when his page opens again before the follow went out. */
    @Test
    public void anArtistFollowedOfflineReadsFollowingWhenOpenedAgain() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = signedIn(controller, "ana");
        String kofi = "https://open.spotify.com/artist/artist0000000000000003";
        open(controller, screen, kofi, "Kofi Arden", "Follow");
        System.setProperty("stubs.offline", "true");
        try {
            assertTrue(screen.tap("Follow"));
            Screen.idle(200);
            screen.back();
            Screen.idle(500);
            open(controller, screen, kofi, "More options", "Retry"); // not read offline
            for (int i = 0; i < 20; i++) { // the page asks Spotify, which does not answer
                Thread.sleep(50);
                Screen.idle(50);
            }
            assertTrue(screen.texts().toString(), screen.texts().contains("Following"));
        } finally {
            System.clearProperty("stubs.offline");
        }
        // Unfollowed again: the outbox sends both, and Ana follows him no more.
        assertTrue(screen.tap("Following"));
        awaitRequest("DELETE api.spotify.com /v1/me/following?type=artist&ids=artist0000000000000003");
    }

    /** On a phone (the start's 320 dp window): the artist's name shows on one line under the picture, not a letter or two a line beside it. */
    @Test
    public void anArtistsNameShowsOnOneLineOnAPhone() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = signedIn(controller, "ana");
        open(controller, screen, "https://open.spotify.com/artist/artist0000000000000001", "Mira Vale", "Songs");
        awaitOnOneLine(controller.get(), "Mira Vale");
    }

    /** A song of the page plays in the artist's list (the uri the player's label opens). Its player plays on: the name keeps it last of the class (JUnit orders by the name's hash). */
    @Test
    public void theArtistPagesSongsPlayInTheArtistsList() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = signedIn(controller, "ana");
        open(controller, screen, "https://open.spotify.com/artist/artist0000000000000001", "Mira Vale", "Glass Winter");
        assertTrue(screen.tap("Glass Winter"));
        assertEquals("spotify:artist:artist0000000000000001", PlaybackController.contextMeta.getFirst());
    }

    /** An artist page opened signed out reads Retry; a sign-in loads it (as a playlist page does). */
    @Test
    public void anArtistPageOpenedSignedOutLoadsAtASignIn() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = signedIn(controller, "ana");
        SpotifyIntegration.session.signOut();
        open(controller, screen, "https://open.spotify.com/artist/artist0000000000000002", "More options", "Retry");
        assertTrue(SignInPage.signIn(ApiProvider.e().getWebView(), ApiProvider.e().e(), "ana"));
        long deadline = System.currentTimeMillis() + 60000;
        while (!(screen.texts().contains("The Lanterns") && !screen.texts().contains("Retry")) && System.currentTimeMillis() < deadline) Screen.idle(50);
        assertTrue(screen.texts().toString(), screen.texts().contains("The Lanterns") && !screen.texts().contains("Retry"));
    }

}
