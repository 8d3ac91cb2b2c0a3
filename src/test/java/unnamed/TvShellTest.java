package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import app.galnezo.MainActivity;
import app.galnezo.start.Screen;
import app.galnezo.start.StartSession;
import app.revera.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * J49: on a TV, MainContent shows the TV shell, and the D-pad moves focus and selects. The
 * application starts on the TV (lazily, after the qualifiers), so it tunes itself for one (J1).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TvShellTest {
    private MainActivity activity;
    private Screen screen;

    @Test
    public void onATvTheDpadMovesToATabAndSelectsIt() {
        assertTrue(StartSession.deviceQualifiers("w960dp-h540dp-land-television"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.windowFocusChanged(true);
        // GalnezoApplication's TV tuning switched release notices off.
        assertFalse(NewReleasesNotifier.enabled.getValue());
        activity = controller.get();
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
    }

    private void key(int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        settle();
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
