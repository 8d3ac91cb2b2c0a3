package app.galnezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.galnezo.start.StandIns.hold;

import android.app.SearchManager;
import android.content.Intent;
import android.provider.MediaStore;

import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.util.concurrent.CountDownLatch;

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

import stubs.Stubs;
import stubs.spotify.SignInPage;
import unnamed.ApiProvider;
import unnamed.Log2;
import unnamed.PlaybackController;
import unnamed.ServiceLocator;

/** The assistant's "play X" searches the Spotify stand-in and hands the first song to the player. */
@RunWith(RobolectricTestRunner.class)
public class AssistantPlayTest {
    @BeforeClass
    public static void standIns() {
        Stubs.start();
    }

    /** Nothing plays yet (what played is kept across the tests of a sandbox). */
    @Before
    public void nothingPlays() {
        ServiceLocator.c().a.setValue("");
    }

    @After
    public void pageCallsRun() {
        StandIns.pageCallsRun();
    }

    @Test
    public void playFromSearchPlaysTheFirstSongFound() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        SpotifyLinkTest.setUpSignedIn(activity, new Screen(activity), "ana");

        controller.newIntent(new Intent(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH)
                .putExtra(SearchManager.QUERY, "glass winter").setClass(activity, MainActivity.class));
        long deadline = System.currentTimeMillis() + 30000;
        // Real time passes with the app's clock, so the search's own time limits hold as on a device.
        while (ServiceLocator.c().a.getValue().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            Screen.idle(50);
        }
        assertTrue(Stubs.REQUESTS.toString(), Stubs.REQUESTS.stream().anyMatch(r -> r.startsWith("GET api.spotify.com /v1/search")));
        assertEquals("track00000000000000002", ServiceLocator.c().a.getValue());

        // Without a network the search fails: nothing plays, and the app goes on (no crash).
        File crashLog = new File(activity.getFilesDir(), "crash.log");
        System.setProperty("stubs.offline", "true");
        try {
            controller.newIntent(new Intent(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH)
                    .putExtra(SearchManager.QUERY, "borealis").setClass(activity, MainActivity.class));
            deadline = System.currentTimeMillis() + 30000;
            while (!crashLog.exists() && !logged("search: nothing played for \"borealis\"") && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
                Screen.idle(50);
            }
        } finally {
            System.clearProperty("stubs.offline");
        }
        assertFalse("the app crashed", crashLog.exists());
        assertTrue(logged("search: nothing played for \"borealis\""));
    }

    /** A song played while the assistant's search still loads plays on: the search's song does not play over it. */
    @Test
    public void aSongPlayedWhileTheSearchLoadsPlaysOn() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        SpotifyLinkTest.setUpSignedIn(activity, new Screen(activity), "ana");
        CountDownLatch held = new CountDownLatch(1), release = new CountDownLatch(1);
        HttpHandler api = hold("api.spotify.com", "/v1/search", held, release);
        try {
            controller.newIntent(new Intent(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH)
                    .putExtra(SearchManager.QUERY, "glass winter").setClass(activity, MainActivity.class));
            long deadline = System.currentTimeMillis() + 30000;
            while (held.getCount() > 0 && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
                Screen.idle(50);
            }
            assertEquals(0, held.getCount());
            PlaybackController.p0("spotify:track:track00000000000000005"); // the person plays Harbour Lights meanwhile
            release.countDown();
            deadline = System.currentTimeMillis() + 5000; // the search's song, if it comes, comes at once
            while (!"track00000000000000002".equals(ServiceLocator.c().a.getValue()) && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
                Screen.idle(50);
            }
        } finally {
            release.countDown();
            Stubs.serve("api.spotify.com", api);
        }
        assertEquals("track00000000000000005", ServiceLocator.c().a.getValue());
    }

    /** "play X" asked signed out plays once the person signs in within the wait (the page on the player before the session has its account). */
    @Test
    public void playFromSearchSignedOutPlaysAfterTheSignIn() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        controller.newIntent(new Intent(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH)
                .putExtra(SearchManager.QUERY, "harbour lights").setClass(activity, MainActivity.class));
        Screen.idle(1000);
        assertTrue(SignInPage.signIn(ApiProvider.e().getWebView(), ApiProvider.e().e(), "ana"));
        long deadline = System.currentTimeMillis() + 60000;
        while (!"track00000000000000005".equals(ServiceLocator.c().a.getValue()) && !logged("search: nothing played for \"harbour lights\"")
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            Screen.idle(50);
        }
        assertEquals("track00000000000000005", ServiceLocator.c().a.getValue());
    }

    private static boolean logged(String line) {
        synchronized (Log2.entries) {
            return Log2.entries.stream().anyMatch(e -> e.endsWith(line));
        }
    }
}
