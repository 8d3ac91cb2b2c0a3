package app.galnezo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.galnezo.start.Screen;
import app.revera.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    @Test
    public void firstStartShowsTheSetupIntroAndContinueMovesOn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen screen = new Screen(activity);
        Screen.idle(500);
        List<String> texts = screen.texts();
        String title = activity.getString(R.string.setup_intro_title);
        assertTrue(texts.toString(), texts.contains(title));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.setup_continue)));

        assertTrue(screen.tap(activity.getString(R.string.setup_continue)));
        Screen.idle(1000);
        assertFalse(screen.texts().toString(), screen.texts().contains(title));
    }
}
