package app.galnezo;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import app.galnezo.start.Screen;
import app.galnezo.start.StandIns;
import app.revera.R;

import java.util.List;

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
import unnamed.SignInController;
import unnamed.SpotifyIntegration;

/** On the Spotify stand-in: signed in, a playlist link opens the playlist's page with its songs. */
@RunWith(RobolectricTestRunner.class)
public class SpotifyLinkTest {
    @BeforeClass
    public static void standIns() {
        Stubs.start();
    }

    /** Compose's main dispatch, which Robolectric's looper reset between tests drops (Screen.restartComposeMain). */
    @Before
    public void restartComposeMain() throws ReflectiveOperationException {
        Screen.restartComposeMain();
    }

    @After
    public void pageCallsRun() {
        StandIns.pageCallsRun();
    }

    @Test
    public void signedInAPlaylistLinkShowsThePlaylistsSongs() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Screen screen = new Screen(activity);
        setUpSignedIn(activity, screen, "ana");

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://open.spotify.com/playlist/playlist00000000000001"))
                .setClass(activity, MainActivity.class));
        Screen.idle(2000);
        for (int i = 0; i < 300 && !screen.texts().containsAll(List.of("Morning Drive", "Aurora Road", "Harbour Lights", "Slow Honey")); i++) {
            Thread.sleep(100);
            Screen.idle(100);
        }
        List<String> texts = screen.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Morning Drive", "Aurora Road", "Harbour Lights", "Slow Honey")));
        assertTrue(Stubs.REQUESTS.contains("GET api.spotify.com /v1/playlists/playlist00000000000001"));

        // An artist the account's Spotify does not know offers a retry, not an empty page named "artist".
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://open.spotify.com/artist/artist0000000000000009"))
                .setClass(activity, MainActivity.class));
        Screen.idle(2000);
        for (int i = 0; i < 300 && !(screen.texts().contains(activity.getString(R.string.retry_button)) && !screen.texts().contains("artist")); i++) {
            Thread.sleep(100);
            Screen.idle(100);
        }
        texts = screen.texts();
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.retry_button)) && !texts.contains("artist"));
    }

    /** An artist's page open while another account signs in reads whether that one follows the artist (it kept the one before's). */
    @Test
    public void anArtistsPageOpenAtASignInReadsTheFollowOfTheAccountSignedIn() throws Exception {
        followReadAgainAtASignIn("https://open.spotify.com/artist/artist0000000000000001", R.string.page_following); // Ana follows Mira Vale
    }

    /** The same for a playlist's page (Ana follows Indie Mix). */
    @Test
    public void aPlaylistsPageOpenAtASignInReadsTheFollowOfTheAccountSignedIn() throws Exception {
        followReadAgainAtASignIn("https://open.spotify.com/playlist/playlist00000000000003", R.string.page_following);
    }

    /** Ana's own Morning Drive open while Ben signs in: his page offers Follow, not Delete playlist (it kept Ana's). */
    @Test
    public void aPlaylistOfTheAccountBeforeIsNotTheOwnOfTheAccountSignedIn() throws Exception {
        followReadAgainAtASignIn("https://open.spotify.com/playlist/playlist00000000000001", R.string.local_delete_playlist);
    }

    /** The page of link, open with Ana signed in, shows anasText (her Following, or Delete playlist on her own); once Ben signs in, Follow and not that. */
    private static void followReadAgainAtASignIn(String link, int anasText) throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Screen screen = new Screen(activity);
        setUpSignedIn(activity, screen, "ana");
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(activity, MainActivity.class));
        String anas = activity.getString(anasText);
        String follow = activity.getString(R.string.page_follow);
        long deadline = System.currentTimeMillis() + 30000;
        while (!screen.texts().contains(anas) && System.currentTimeMillis() < deadline) Screen.idle(100);
        assertTrue(screen.texts().toString(), screen.texts().contains(anas));

        signIn("ben");
        deadline = System.currentTimeMillis() + 30000;
        while (!(screen.texts().contains(follow) && !screen.texts().contains(anas)) && System.currentTimeMillis() < deadline) Screen.idle(100);
        assertTrue(screen.texts().toString(), screen.texts().contains(follow) && !screen.texts().contains(anas));
    }

    /** The whole setup with no account, then the person signs in on the sign-in page as user. */
    public static void setUpSignedIn(MainActivity activity, Screen screen, String user) throws Exception {
        Screen.idle(500);
        int[] setup = {R.string.setup_continue, R.string.setup_look_classic, R.string.setup_account_provider_none,
                R.string.setup_continue, R.string.setup_continue, R.string.setup_continue, R.string.setup_ext_home};
        for (int step : setup) {
            assertTrue(screen.texts().toString(), screen.tap(activity.getString(step)));
            Screen.idle(500);
        }
        signIn(user);
    }

    /** The person signs in as user on the sign-in page; waits until the session names the account. */
    public static void signIn(String user) throws Exception {
        SignInController page = ApiProvider.e();
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), user));
        long deadline = System.currentTimeMillis() + 60000;
        while (!SpotifyIntegration.session.getAccount().getState().getValue().getId().equals(user) && System.currentTimeMillis() < deadline) {
            Screen.idle(50);
        }
    }
}
