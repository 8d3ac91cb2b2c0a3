/*
 * Walks a fresh MainActivity through the first-start setup and checks that the signed-out home
 * offers only a retry. It then signs in through the sign-in page's web view and waits for the
 * account's home sections and its DJ entry. The recorded requests show that the home was fetched;
 * enabling DjSettings afterwards must drop the DJ and keep the sections.
 */
package app.galnezo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.galnezo.start.Screen;
import app.revera.R;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.Stubs;
import stubs.spotify.SignInPage;
import unnamed.ApiProvider;
import unnamed.DjSettings;
import unnamed.SignInController;

/** Signed in, the home shows the account's home sections from Spotify; Hide DJ drops the DJ. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedLoadTest {
    @BeforeClass
    public static void standIns() {
        Stubs.start();
    }

    private static boolean shows(Screen screen, String text) throws InterruptedException {
        // The default is 50 tries, about five seconds, for screens that do not wait on a sign-in.
        return shows(screen, text, 50);
    }

    /** As shows, for up to tries x 100 ms (after a sign-in, up to a minute on a loaded machine: 600). */
    private static boolean shows(Screen screen, String text, int tries) throws InterruptedException {
        // The text is checked before each wait, so text already shown returns at once. Each round
        // sleeps and idles 100 ms and redraws the screen to a PNG.
        for (int i = 0; i < tries && !screen.texts().contains(text); i++) {
            Thread.sleep(100);
            Screen.idle(100);
            screen.savePng(new File("target/start/test-home-feed.png"));
        }
        // The text is checked again after the loop, so the last wait counts and the caller gets
        // false instead of a failed assertion.
        return screen.texts().contains(text);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSignInFillsTheHomeFromTheAccountsHomeAndHideDjDropsTheDj() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen screen = new Screen(activity);
        Screen.idle(500);
        // Seven setup steps, each tapped by its label string and given a second to settle.
        int[] setup = {R.string.setup_continue, R.string.setup_look_classic, R.string.setup_account_provider_none,
                R.string.setup_continue, R.string.setup_continue, R.string.setup_continue, R.string.setup_ext_home};
        for (int step : setup) {
            assertTrue(screen.texts().toString(), screen.tap(activity.getString(step)));
            Screen.idle(1000);
        }
        // Signed out, nothing is fetched and nothing is cached: the home offers a retry.
        assertTrue(shows(screen, activity.getString(R.string.retry_button)));

        SignInController page = ApiProvider.e();
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"));
        assertTrue(screen.texts().toString(), shows(screen, "Indie Mix", 600));
        assertTrue(screen.texts().toString(), screen.texts().contains("DJ"));
        assertTrue(Stubs.REQUESTS.contains("GET api.spotify.com /v1/views/home"));

        // The test expects this setting to remove the DJ, so it redraws and checks after a short
        // idle.
        DjSettings.setEnabled(activity, true);
        Screen.idle(500);
        screen.savePng(new File("target/start/test-home-feed.png"));
        assertFalse(screen.texts().toString(), screen.texts().contains("DJ"));
        assertTrue(screen.texts().toString(), screen.texts().contains("Indie Mix"));
    }
}
