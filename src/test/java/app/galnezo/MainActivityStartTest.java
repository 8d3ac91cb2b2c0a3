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

    @Test
    public void afterTheSetupTheMainShellShowsItsTabsAndATabTapChangesTheRoute() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen screen = new Screen(activity);
        Screen.idle(500);
        int[] setup = {R.string.setup_continue, R.string.setup_look_classic, R.string.setup_account_provider_none,
                R.string.setup_continue, R.string.setup_continue, R.string.setup_continue, R.string.setup_ext_home};
        for (int step : setup) {
            assertTrue(screen.texts().toString(), screen.tap(activity.getString(step)));
            Screen.idle(1000);
        }
        List<String> texts = screen.texts();
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.navigationbar_musicappitems_home_title)));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.navigationbar_musicappitems_search_title)));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.navigationbar_musicappitems_yourlibrary_title)));
        // No home page is cached: the home route offers a retry; the search route shows its field.
        String retry = activity.getString(R.string.retry_button);
        assertTrue(texts.toString(), texts.contains(retry));

        assertTrue(screen.tap(activity.getString(R.string.navigationbar_musicappitems_search_title)));
        Screen.idle(1000);
        assertFalse(screen.texts().toString(), screen.texts().contains(retry));
        assertTrue(screen.lines().toString(), screen.lines().stream().anyMatch(l -> l.startsWith("[edit]")));

        assertTrue(screen.tap(activity.getString(R.string.navigationbar_musicappitems_home_title)));
        Screen.idle(1000);
        assertTrue(screen.texts().toString(), screen.texts().contains(retry));
    }
}
