package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.KeyEvent;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import app.galnezo.MainActivity;
import app.galnezo.host.android.PacedAudioTrack;
import app.galnezo.host.android.TestAudio;
import app.galnezo.start.Screen;
import app.galnezo.start.StandIns;
import app.galnezo.start.StartSession;
import app.revera.R;

import java.io.File;

import com.music.spotui.data.entity.SongsModel;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import stubs.Stubs;
import stubs.spotify.SignInPage;

/**
 * On a TV, MainContent shows the TV shell, and the D-pad moves focus and selects. The
 * application starts on the TV (lazily, after the qualifiers), so it tunes itself for one.
 * Signed in, the Library lists what the TV shell opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TvShellTest {
    private MainActivity activity;
    private Screen screen;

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

    @Test
    public void onATvTheDpadMovesToATabAndSelectsIt() throws Exception {
        assertTrue(StartSession.deviceQualifiers("w960dp-h540dp-land-television"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.windowFocusChanged(true);
        // GalnezoApplication's TV tuning switched release notices off.
        assertFalse(NewReleasesNotifier.enabled.getValue());
        activity = controller.get();
        // A TV's home lists the app by its leanback launcher entry, which opens MainActivity.
        assertEquals(MainActivity.class.getName(), activity.getPackageManager()
                .getLeanbackLaunchIntentForPackage(activity.getPackageName()).getComponent().getClassName());
        screen = new Screen(activity);
        settle();
        // No setup flow on a TV: the shell's bar and the home, which has nothing loaded and offers a retry.
        String retry = activity.getString(R.string.retry_button);
        assertTrue(screen.texts().toString(), screen.texts().contains(activity.getString(R.string.extensions_title)));
        assertEquals(retry, focused());

        // Up reaches the bar's nearest tab; the centre key opens it, and its field takes the focus.
        key(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(activity.getString(R.string.navigationbar_musicappitems_search_title), focused());
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(screen.texts().toString(), screen.texts().contains(retry));
        assertTrue(screen.lines().toString(), screen.lines().stream().anyMatch(l -> l.startsWith("[edit]")));

        // Back from Search returns to Home.
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(screen.texts().toString(), screen.texts().contains(retry));

        // Now playing, opened from Extensions, returns there on back.
        key(KeyEvent.KEYCODE_DPAD_UP);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(activity.getString(R.string.immersive_shell_now_playing), focused());
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        key(KeyEvent.KEYCODE_BACK);
        assertFalse(activity.isFinishing());
        assertEquals(2, java.util.Collections.frequency(screen.texts(), activity.getString(R.string.extensions_title)));

        // Signed in, the Library lists the playlist in the folder Weekend with the others and opens
        // it; the folder, which the TV shell has no page for, is not listed.
        SignInController page = ApiProvider.e();
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"));
        SpotifySignInTest.Companion.awaitAccount("ana");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> ServiceLocator.artistRepository()
                .moveToFolder("spotify:playlist:playlist00000000000002", "spotify:user:ana:folder:folder000000000000001", continuation));
        assertTrue(screen.tap(activity.getString(R.string.aa_library)));
        await("Indie Mix");
        assertFalse(screen.texts().toString(), screen.texts().contains("Weekend"));
        assertTrue(screen.tap("Rainy Sundays"));
        await(activity.getString(R.string.immersive_shell_shuffle));

        // Its Play opens Now playing; no audio source streams the account's songs, so nothing plays
        // and the button offers Play, as the player stands.
        String play = activity.getString(R.string.immersive_player_play);
        assertTrue(screen.tap(play));
        await(activity.getString(R.string.immersive_player_next));
        await(play);
        assertFalse(screen.texts().toString(), screen.texts().contains(activity.getString(R.string.immersive_player_pause)));
    }

    /** A song started from the shell, then Next on Now playing: the screen shows the song the player went to. */
    @Test
    @Config(shadows = PacedAudioTrack.class)
    public void nowPlayingShowsTheSongNextMovesTo() throws Exception {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        java.util.List<SongsModel> queue = new java.util.ArrayList<>();
        for (String title : new String[] {"Alpha", "Beta"}) {
            File file = TestAudio.wav(new File(activity.getCacheDir(), title + ".wav"), 30);
            queue.add(new SongsModel(queue.size() + 1, title, "Tones", "Tester", "", Uri.fromFile(file).toString(), "", false, 30_000L, ""));
        }
        try {
            HomeScreenKt.playSong(queue.get(0), "Tones", queue);
            ComponentActivityKt.setContent(activity, null, (Function2) ComposableLambdaKt.composableLambdaInstance(1, true,
                    (Function2<Composer, Integer, Unit>) (composer, changed) -> {
                        TvShellKt.NowPlayingScreen(composer, 0);
                        return Unit.INSTANCE;
                    }));
            Screen screen = new Screen(activity);
            screen.awaitText("Alpha");
            assertTrue(screen.tap(activity.getString(R.string.immersive_player_next)));
            screen.awaitText("Beta");
        } finally {
            ConfigFlow.player.release();
            ConfigFlow.player = null;
            app.galnezo.host.android.PlaybackService.player = null;
            ConfigFlow.clearAll();
            PlaybackController.currentItemFlow.setValue(new NowPlayingItem());
            PlaybackController.isPlayingFlow.setValue(false);
        }
    }

    /** The Library tab open while another account signs in: it lists that account's library, not the one before's. */
    @Test
    public void theLibraryListsTheAccountSignedInWhileItShows() throws Exception {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        SignInController page = ApiProvider.e();
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"));
        SpotifySignInTest.Companion.awaitAccount("ana");
        ComponentActivityKt.setContent(activity, null, (Function2) ComposableLambdaKt.composableLambdaInstance(2, true,
                (Function2<Composer, Integer, Unit>) (composer, changed) -> {
                    HomeScreenKt.LibraryScreen(destination -> Unit.INSTANCE, composer, 0);
                    return Unit.INSTANCE;
                }));
        Screen screen = new Screen(activity);
        try {
            screen.awaitText("Morning Drive");
            assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ben"));
            SpotifySignInTest.Companion.awaitAccount("ben");
            screen.awaitText("Ben's Favourites");
            assertFalse(screen.texts().toString(), screen.texts().contains("Morning Drive"));
        } finally {
            // The TV's start test begins signed out.
            SpotifyIntegration.session.signOut();
        }
    }

    private void key(int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        settle();
    }

    /** Settles until [text] shows (20 s at most), then asserts that it does. */
    private void await(String text) throws InterruptedException {
        for (int i = 0; i < 40 && !screen.texts().contains(text); i++) {
            Thread.sleep(100);
            settle();
        }
        assertTrue(screen.texts().toString(), screen.texts().contains(text));
    }

    /** Idles, then draws the window as the start does, which lays it out. */
    private void settle() {
        Screen.idle(500);
        screen.savePng(new File("target/start/test-tv.png"));
    }

    /** The text under the focused control, or null. */
    private String focused() {
        ViewRootForTest root = (ViewRootForTest) activity.getWindow().getDecorView().findFocus();
        return focusedText(root.getSemanticsOwner().getUnmergedRootSemanticsNode());
    }

    private static String focusedText(SemanticsNode node) {
        if (Boolean.TRUE.equals(node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getFocused(), () -> null))) {
            return text(node);
        }
        for (SemanticsNode child : node.getChildren()) {
            String t = focusedText(child);
            if (t != null) return t;
        }
        return null;
    }

    private static String text(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            return node.getConfig().get(SemanticsProperties.INSTANCE.getText()).get(0).getText();
        }
        for (SemanticsNode child : node.getChildren()) {
            String t = text(child);
            if (t != null) return t;
        }
        return null;
    }
}
