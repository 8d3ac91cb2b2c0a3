/*
 * Checks that a playing QueuePlayer, set as PlaybackService's static player, is paused when the
 * system broadcasts that audio is becoming noisy. The main looper is idled after each step so that
 * posted work runs before the player's state is read.
 */
package app.galnezo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.galnezo.host.android.PlaybackService;
import app.galnezo.host.android.QueuePlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The receiver the application registers at start pauses when the headphones are pulled. */
@RunWith(RobolectricTestRunner.class)
public class HeadphonesUnpluggedTest {
    @After
    public void tearDown() {
        // The player is a static field shared across tests, so clearing it keeps this player from
        // leaking into the next test.
        PlaybackService.player = null;
    }

    @Test
    public void audioBecomingNoisyPausesThePlayer() {
        Application app = ApplicationProvider.getApplicationContext();
        QueuePlayer player = new QueuePlayer();
        player.play();
        PlaybackService.player = player;
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.getPlayWhenReady());

        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.getPlayWhenReady());
    }
}
