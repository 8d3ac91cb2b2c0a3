/*
 * Exercises the song menu sheet of a playlist page: adding a song to another playlist and seeing
 * it on that playlist's page, liking a song, a picker that leaves out the playlist shown, and the
 * entries shown for a failed download. Each test signs in as ana with ContextPageTest.signedIn,
 * opens pages with open, taps entries by their labels, and waits either with Screen.idle or with
 * awaitRequest for the request the stub server logs. The download test writes the static
 * OfflineCache.progress map and removes its entry in a finally block, because that map outlives
 * the test.
 */
package app.galnezo;

import static app.galnezo.ContextPageTest.awaitRequest;
import static app.galnezo.ContextPageTest.open;
import static app.galnezo.ContextPageTest.signedIn;
import static org.junit.Assert.assertEquals;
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

import java.util.Collections;

import stubs.Stubs;
import unnamed.DownloadFailed;
import unnamed.OfflineCache;

/** On the Spotify stand-in: the song menu of the context page (a sheet, drawn natively). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrackMenuTest {
    /**
     * Runs once for the class, before any activity is built.
     */
    @BeforeClass
    public static void standIns() {
        Stubs.start();
    }

    /**
     * Restores Compose's main dispatch before each test, since the looper reset between tests
     * drops it.
     */
    @Before
    public void restartComposeMain() throws ReflectiveOperationException {
        Screen.restartComposeMain();
    }

    /**
     * A song's menu adds it to one of your playlists on the stand-in (the playlist's page under
     * the one on screen shows it after) and likes the song.
     */
    @Test
    public void aSongsMenuAddsItToAPlaylistAndLikesIt() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = signedIn(controller, "ana");
        // Rainy Sundays is opened first so that its page lies under Deep Focus, and back() later
        // returns to it.
        open(controller, screen, "https://open.spotify.com/playlist/playlist00000000000002", "Rainy Sundays", "Low Tide");
        open(controller, screen, "https://open.spotify.com/playlist/playlist00000000000004", "Deep Focus", "Undertow");
        assertTrue(screen.tap("More options: Undertow"));
        Screen.idle(1000);
        assertTrue(screen.tap("Add to playlist"));
        // Polls for the picker list: at most 50 rounds of a 100 ms sleep plus 100 ms idle, about
        // 10 s.
        for (int i = 0; i < 50 && !screen.texts().contains("Rainy Sundays"); i++) {
            Thread.sleep(100);
            Screen.idle(100);
        }
        // Indie Mix is one ana follows but does not own, so the picker, which offers only her own
        // playlists, must not list it.
        assertFalse(screen.texts().toString(), screen.texts().contains("Indie Mix"));
        assertTrue(screen.tap("Rainy Sundays"));
        awaitRequest("POST api.spotify.com /v1/playlists/playlist00000000000002/tracks");
        Screen.idle(500);
        // Back returns to Rainy Sundays, and awaiting Undertow there shows that the page was read
        // again with the added song.
        screen.back();
        screen.awaitText("Amber Hours");
        screen.awaitText("Undertow");

        open(controller, screen, "https://open.spotify.com/playlist/playlist00000000000004", "Deep Focus", "Undertow");
        assertTrue(screen.tap("More options: Undertow"));
        Screen.idle(1000);
        assertTrue(screen.texts().toString(), screen.tap("Add to Liked Songs"));
        // Waits for the PUT that saves the song to Liked Songs.
        awaitRequest("PUT api.spotify.com /v1/me/tracks?ids=track00000000000000012");
        // The menu has closed (a tap while it still shows lands on it, not on the page).
        long closed = System.currentTimeMillis() + 30000;
        while (screen.texts().contains("Add to Liked Songs") && System.currentTimeMillis() < closed) Screen.idle(50);
        assertTrue(screen.tap("More options: Undertow"));
        Screen.idle(1000);
        // contains compares whole strings, so "Add to Liked Songs" alone would not match; the
        // reopened menu must show the exact text "Liked Songs".
        assertTrue(screen.texts().toString(), screen.texts().contains("Liked Songs"));
    }

    /** On your playlist's page: Add to another playlist offers your other playlists, not the one shown. */
    @Test
    public void addToAnotherPlaylistLeavesOutThePlaylistShown() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = signedIn(controller, "ana");
        open(controller, screen, "https://open.spotify.com/playlist/playlist00000000000001", "Morning Drive", "Aurora Road");
        assertTrue(screen.tap("More options: Aurora Road"));
        Screen.idle(1000);
        assertTrue(screen.tap("Add to another playlist"));
        screen.awaitText("Rainy Sundays");
        // Morning Drive appears once, as the page's title. If the picker also listed it, the count
        // would be 2.
        assertEquals(screen.texts().toString(), 1, Collections.frequency(screen.texts(), "Morning Drive"));
    }

    /** The menu of a song whose download failed offers Download again, not Cancel download. */
    @Test
    public void aFailedDownloadsMenuOffersDownloadAgain() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = signedIn(controller, "ana");
        open(controller, screen, "https://open.spotify.com/playlist/playlist00000000000001", "Morning Drive", "Aurora Road");
        // The entry is set after the page opens but before the menu does, so the menu reads the
        // failed state when it is built.
        OfflineCache.progress.put("track00000000000000001", new DownloadFailed());
        try {
            assertTrue(screen.tap("More options: Aurora Road"));
            screen.awaitText("Add to playlist");
            assertFalse(screen.texts().toString(), screen.texts().contains("Cancel download"));
            assertTrue(screen.texts().toString(), screen.texts().contains("Download"));
        } finally {
            // Removed even if an assertion fails, so later tests do not see a failed download for
            // this song.
            OfflineCache.progress.remove("track00000000000000001");
        }
    }
}
