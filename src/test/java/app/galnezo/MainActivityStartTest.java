/*
 * Drives a fresh MainActivity through its first-start setup and checks what follows. It covers the
 * intro and its Continue step, the main shell's three tabs and the route each tap shows, and the
 * setup's permission rows. Each test first restarts Screen's Compose state, and the main looper is
 * idled after every tap so the screen settles. Loads that end on the IO thread are awaited in
 * bounded sleep-and-idle loops.
 */
package app.galnezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import app.galnezo.start.Screen;
import app.revera.R;
import com.music.spotui.data.entity.HomeFeedModel;
import com.music.spotui.data.entity.HomeItem;
import com.music.spotui.data.entity.HomeSection;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.annotation.GraphicsMode;

import unnamed.PageCacheStore;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    @Before
    public void restartComposeMain() throws ReflectiveOperationException {
        // Runs before each test, so a test does not see Compose state left by the one before.
        Screen.restartComposeMain();
    }

    @Test
    public void firstStartShowsTheSetupIntroAndContinueMovesOn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen screen = new Screen(activity);
        Screen.idle(500);
        List<String> texts = screen.texts();
        // The title is kept so the test can check that it is gone after Continue.
        String title = activity.getString(R.string.setup_intro_title);
        assertTrue(texts.toString(), texts.contains(title));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.setup_continue)));

        assertTrue(screen.tap(activity.getString(R.string.setup_continue)));
        Screen.idle(1000);
        // Leaving the intro is shown by its title disappearing, not by any text on the next page.
        assertFalse(screen.texts().toString(), screen.texts().contains(title));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void afterTheSetupTheMainShellShowsItsTabsAndATabTapChangesTheRoute() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen screen = new Screen(activity);
        Screen.idle(500);
        // The seven setup steps in order. After the last one the main shell with its tabs is
        // shown.
        int[] setup = {R.string.setup_continue, R.string.setup_look_classic, R.string.setup_account_provider_none,
                R.string.setup_continue, R.string.setup_continue, R.string.setup_continue, R.string.setup_ext_home};
        for (int step : setup) {
            assertTrue(screen.texts().toString(), screen.tap(activity.getString(step)));
            Screen.idle(1000);
        }
        // The home's failed load (signed out, nothing cached) ends on the IO thread.
        for (int i = 0; i < 100 && !screen.texts().contains(activity.getString(R.string.retry_button)); i++) {
            Thread.sleep(100);
            Screen.idle(100);
        }
        List<String> texts = screen.texts();
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.navigationbar_musicappitems_home_title)));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.navigationbar_musicappitems_search_title)));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.navigationbar_musicappitems_yourlibrary_title)));
        // No home page is cached: the home route offers a retry; the search route shows its field.
        String retry = activity.getString(R.string.retry_button);
        assertTrue(texts.toString(), texts.contains(retry));

        // The search route drops the home's retry and shows an editable field. The field is found
        // as a line starting with [edit] in Screen's line dump.
        assertTrue(screen.tap(activity.getString(R.string.navigationbar_musicappitems_search_title)));
        Screen.idle(1000);
        assertFalse(screen.texts().toString(), screen.texts().contains(retry));
        assertTrue(screen.lines().toString(), screen.lines().stream().anyMatch(l -> l.startsWith("[edit]")));

        assertTrue(screen.tap(activity.getString(R.string.navigationbar_musicappitems_home_title)));
        Screen.idle(1000);
        // Back on Home, the retry is awaited the same way, since the home's content shows only
        // after an IO-thread load.
        for (int i = 0; i < 100 && !screen.texts().contains(retry); i++) {
            Thread.sleep(100);
            Screen.idle(100);
        }
        assertTrue(screen.texts().toString(), screen.texts().contains(retry));

        // With a home page cached, Retry shows its section; a card's tap opens the playlist's route.
        String name = "Morning Mix";
        // Puts one section holding one playlist card into the home page cache, so Retry's next
        // load has a page to show.
        PageCacheStore.home.put(new HomeFeedModel("", List.of(new HomeSection(List.of(new HomeItem.Playlist("37i9dQZF1DX0", name, "", ""))))));
        assertTrue(screen.tap(retry));
        Screen.idle(1000);
        // Drawing lays out the lazy rows (natively, as the start does after each command).
        assertTrue(screen.savePng(new File("target/start/test-home.png")));
        // Retry's load (the cached home) ends on the IO thread.
        for (int i = 0; i < 100 && !screen.texts().contains(name); i++) {
            Thread.sleep(100);
            Screen.idle(100);
            screen.savePng(new File("target/start/test-home.png"));
        }
        assertTrue(screen.texts().toString(), screen.texts().contains(name));
        // Tapping the card leaves the home, so the card's name is no longer among the texts.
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

    /** The permissions step asks only for what the manifest declares (a device refuses any other at once). */
    @Test
    public void theSetupsPermissionRowsAskForDeclaredPermissions() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen screen = new Screen(activity);
        Screen.idle(500);
        // Five steps, which stop on the permissions step before the two that follow it in the full
        // setup.
        for (int step : new int[]{R.string.setup_continue, R.string.setup_look_classic, R.string.setup_account_provider_none,
                R.string.setup_continue, R.string.setup_continue}) {
            assertTrue(screen.tap(activity.getString(step)));
            Screen.idle(1000);
        }
        // Reads the package's requested permissions from PackageManager, to check each request
        // against.
        List<String> declared = Arrays.asList(activity.getPackageManager()
                .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Notifications, local music and Bluetooth: each row's Allow asks for its permission; granted, the next row's Allow is first.
        ShadowApplication app = Shadows.shadowOf(activity.getApplication());
        for (String permission : new String[]{"android.permission.POST_NOTIFICATIONS", "android.permission.READ_MEDIA_AUDIO",
                "android.permission.BLUETOOTH_CONNECT"}) {
            assertTrue(screen.tap(activity.getString(R.string.setup_allow)));
            Screen.idle(500);
            Intent request = app.getNextStartedActivity();
            // The first name in the request intent's permission-names extra is the permission that
            // this row asked for.
            assertEquals(permission, request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[0]);
            assertTrue(permission, declared.contains(permission));
            // The grant and a result intent carrying PERMISSION_GRANTED for the same name complete
            // the request as the system would answer it.
            app.grantPermissions(permission);
            Shadows.shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{permission})
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED}));
            Screen.idle(1500);
        }
        // Battery opens the system's exemption page, which answers only an app that declares it.
        assertTrue(screen.tap(activity.getString(R.string.setup_allow)));
        Screen.idle(500);
        // The battery row starts a settings activity by its action instead of sending a permission
        // request.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, app.getNextStartedActivity().getAction());
        assertTrue(declared.contains("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"));
    }
}
