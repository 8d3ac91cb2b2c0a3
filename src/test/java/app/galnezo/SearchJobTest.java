package app.galnezo;

import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.view.KeyEvent;

import app.galnezo.start.Screen;
import app.galnezo.start.StandIns;
import app.revera.R;

import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetwork;

import stubs.Stubs;
import unnamed.PlayerChannel;

/** On the Spotify stand-in: signed in, the search tab finds the stand-in's songs; a search that failed offline is made again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchJobTest {
    @BeforeClass
    public static void standIns() {
        Stubs.start();
    }

    @Before
    public void composeAgain() throws ReflectiveOperationException {
        Screen.restartComposeMain();
    }

    @Test
    public void aSearchThatFailedOfflineIsMadeAgainOnceTheNetworkIsBack() throws Exception {
        MainActivity activity = signedInPastTheUpdateDialog();
        Screen screen = new Screen(activity);
        assertTrue(screen.tap(activity.getString(R.string.navigationbar_musicappitems_search_title)));
        Screen.idle(500);
        System.setProperty("stubs.offline", "true");
        try {
            assertTrue(screen.type("mira"));
            search(activity, screen, activity.getString(R.string.search_failed));
        } finally {
            System.setProperty("stubs.offline", "false");
        }
        // The network is back, and the app hears it (as the start's `network on`); the same words are searched again.
        for (ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(activity.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        search(activity, screen, "Aurora Road");
    }

    /** On YouTube Music, words searched while the search before still loads show their results, not "Search failed", once it ends. */
    @Test
    public void aSearchMadeWhileTheOneBeforeLoadsKeepsItsResults() throws Exception {
        MainActivity activity = signedInPastTheUpdateDialog();
        Screen screen = new Screen(activity);
        android.webkit.CookieManager.getInstance().setCookie("https://music.youtube.com", "SAPISID=" + stubs.ytmusic.YtMusicStub.sapisid("cara"));
        PlayerChannel.set(activity, "ytmusic");
        // The stand-in holds its answer to the first search until the second one is made.
        HttpHandler music = StandIns.of("music.youtube.com");
        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch answered = new CountDownLatch(1);
        AtomicBoolean first = new AtomicBoolean(true);
        Stubs.serve("music.youtube.com", ex -> {
            if (!ex.getRequestURI().getPath().endsWith("/search") || !first.getAndSet(false)) {
                music.handle(ex);
                return;
            }
            try {
                held.await();
                music.handle(ex);
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            } finally {
                answered.countDown();
            }
        });
        try {
            assertTrue(screen.tap(activity.getString(R.string.navigationbar_musicappitems_search_title)));
            Screen.idle(500);
            assertTrue(screen.texts().toString(), screen.type("juno"));
            enter(activity);
            for (int i = 0; i < 250 && first.get(); i++) {
                Thread.sleep(20);
                Screen.idle(20);
            }
            assertTrue(screen.type("salt roads"));
            enter(activity);
            Screen.idle(200);
            // The first search's answer comes back (and its search has been left): the second's results show, not "Search failed".
            held.countDown();
            assertTrue(answered.await(10, TimeUnit.SECONDS));
            shows(screen, "Paper Lanterns");
        } finally {
            held.countDown();
            Stubs.serve("music.youtube.com", music);
            PlayerChannel.set(activity, "spotify");
        }
    }

    /** Ana signed in through the setup; the update dialog (the GitHub stand-in's newer release) closed on back. */
    private static MainActivity signedInPastTheUpdateDialog() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen screen = new Screen(activity);
        SpotifyLinkTest.setUpSignedIn(activity, screen, "ana");
        screen.awaitText("1.0.7");
        screen.back();
        Screen.idle(500);
        return activity;
    }

    /** The keyboard's search key, then the window is drawn (which lays out the result list) until [text] shows. */
    private static void search(MainActivity activity, Screen screen, String text) throws InterruptedException {
        enter(activity);
        shows(screen, text);
    }

    private static void enter(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static void shows(Screen screen, String text) throws InterruptedException {
        for (int i = 0; i < 100 && !screen.texts().contains(text); i++) {
            Thread.sleep(50);
            Screen.idle(50);
            screen.savePng(new File("target/start/test-search.png"));
        }
        assertTrue(screen.texts().toString(), screen.texts().contains(text));
    }
}
