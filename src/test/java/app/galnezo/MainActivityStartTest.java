package app.galnezo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.galnezo.start.Screen;
import app.revera.R;
import com.music.spotui.data.entity.HomeFeedModel;
import com.music.spotui.data.entity.HomeItem;
import com.music.spotui.data.entity.HomeSection;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.PageCacheStore;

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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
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

        // With a home page cached, Retry shows its section; a card's tap opens the playlist's route.
        String name = "Morning Mix";
        PageCacheStore.home.put(new HomeFeedModel("", List.of(new HomeSection(List.of(new HomeItem.Playlist("37i9dQZF1DX0", name, "", ""))))));
        assertTrue(screen.tap(retry));
        Screen.idle(1000);
        // Drawing lays out the lazy rows (natively, as the start does after each command).
        assertTrue(screen.savePng(new File("target/start/test-home.png")));
        assertTrue(screen.texts().toString(), screen.texts().contains(name));
        assertTrue(screen.tap(name));
        Screen.idle(1000);
        assertFalse(screen.texts().toString(), screen.texts().contains(name));
        // The selected Home tab again pops the page: the home and its card again.
        assertTrue(screen.tap(activity.getString(R.string.navigationbar_musicappitems_home_title)));
        Screen.idle(1000);
        assertTrue(screen.savePng(new File("target/start/test-home.png")));
        assertTrue(screen.texts().toString(), screen.texts().contains(name));

        // The library tab shows the phone library screen with its chips.
        assertTrue(screen.tap(activity.getString(R.string.navigationbar_musicappitems_yourlibrary_title)));
        Screen.idle(1000);
        assertTrue(screen.texts().toString(), screen.texts().contains(activity.getString(R.string.library_chip_albums)));
    }
}
