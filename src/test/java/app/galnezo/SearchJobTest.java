package app.galnezo;

import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.view.KeyEvent;

import app.galnezo.start.Screen;
import app.revera.R;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetwork;

import stubs.Stubs;

/** J15 on the Spotify stand-in: signed in, the search tab finds the stand-in's songs; a search that failed offline is made again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchJobTest {
    @BeforeClass
    public static void standIns() {
        Stubs.start();
    }

    @Test
    public void aSearchThatFailedOfflineIsMadeAgainOnceTheNetworkIsBack() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen screen = new Screen(activity);
        SpotifyLinkTest.setUpSignedIn(activity, screen, "ana");
        // The update dialog (the GitHub stand-in's newer release) closes on back.
        screen.awaitText("1.0.7");
        screen.back();
        Screen.idle(500);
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

    /** The keyboard's search key, then the window is drawn (which lays out the result list) until [text] shows. */
    private static void search(MainActivity activity, Screen screen, String text) throws InterruptedException {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        for (int i = 0; i < 100 && !screen.texts().contains(text); i++) {
            Thread.sleep(50);
            Screen.idle(50);
            screen.savePng(new File("target/start/test-search.png"));
        }
        assertTrue(screen.texts().toString(), screen.texts().contains(text));
    }
}
