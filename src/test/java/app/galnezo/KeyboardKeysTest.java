/*
 * Drives MainActivity.onKeyDown with media and D-pad keys against a QueuePlayer set as
 * PlaybackService's player. Keys are not handled until ServiceLocator's observed value holds a
 * track id. After that, play, next, seek right and pause each change the player's state.
 */
package app.galnezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.test.core.app.ApplicationProvider;

import app.galnezo.host.android.PlaybackService;
import app.galnezo.host.android.QueuePlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ServiceLocator;

/** Signed in and with a track shown, keyboard and remote keys drive the player. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardKeysTest {
    @After
    public void tearDown() {
        PlaybackService.player = null;
        // Both the static player and that value outlive a test, so both are reset.
        ServiceLocator.c().a.setValue("");
    }

    private static boolean press(MainActivity activity, int keyCode) {
        // onKeyDown returns whether the activity handled the key. Idling the main looper lets any
        // posted player command run before the caller reads the player.
        boolean handled = activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    @Test
    public void keysPlaySkipAndSeekOnceATrackIsShown() {
        Application app = ApplicationProvider.getApplicationContext();
        // The flag is written with commit, so it is stored before the activity is built.
        app.getSharedPreferences("galnezo_prefs", 0).edit().putBoolean("LoggedIn", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        QueuePlayer player = new QueuePlayer();
        PlaybackService.player = player;

        // Nothing shown yet: the keys fall through.
        assertFalse(press(activity, KeyEvent.KEYCODE_MEDIA_NEXT));
        assertEquals(0, player.getCurrentMediaItemIndex());

        // Setting a track id here is what makes the following keys handled.
        ServiceLocator.c().a.setValue("4uLU6hMCjMI75M1A2tKUQC");
        assertTrue(press(activity, KeyEvent.KEYCODE_MEDIA_PLAY));
        assertTrue(player.getPlayWhenReady());
        assertTrue(press(activity, KeyEvent.KEYCODE_MEDIA_NEXT));
        assertEquals(1, player.getCurrentMediaItemIndex());
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        // After the skip, one right press puts the position at 10 000 ms.
        assertEquals(10_000L, player.getCurrentPosition());
        assertTrue(press(activity, KeyEvent.KEYCODE_MEDIA_PAUSE));
        assertFalse(player.getPlayWhenReady());
    }
}
