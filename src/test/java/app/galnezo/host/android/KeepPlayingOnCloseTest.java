/*
 * Checks that removing the app's task pauses the shared player and stops the service, unless the
 * "keep_playing_on_close" flag in the "playback_service" preferences is true. playing() puts a
 * started QueuePlayer and a playing state into PlaybackService's static fields, which the service
 * reads, and tearDown clears them so later tests start without them.
 */
package app.galnezo.host.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PlaybackState;

/** Swiping the app away pauses and stops the service unless "keep playing on close" is on. */
@RunWith(RobolectricTestRunner.class)
public class KeepPlayingOnCloseTest {
    @After
    public void tearDown() {
        PlaybackService.currentState = null;
        PlaybackService.player = null;
    }

    private static QueuePlayer playing() {
        QueuePlayer player = new QueuePlayer();
        player.play();
        // Runs the main looper's queued work so the play request has settled before the service is
        // built.
        shadowOf(Looper.getMainLooper()).idle();
        PlaybackService.player = player;
        PlaybackService.currentState = new PlaybackState("id", "Title", "Artist", "Album", null, 60_000L, 0L,
                true, false, false, false, false, false, 1f);
        return player;
    }

    @Test
    public void closingTheAppStopsPlaybackUnlessKeepPlayingIsOn() {
        QueuePlayer player = playing();
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
        service.onTaskRemoved(null);
        // Lets a second of main-thread time pass so delayed work queued by onTaskRemoved runs
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(player.getPlayWhenReady());
        assertTrue(shadowOf(service).isStoppedBySelf());

        // A fresh player and service, since the first service has stopped itself.
        player = playing();
        service = Robolectric.buildService(PlaybackService.class).create().get();
        // commit writes synchronously, so the flag is in place before onTaskRemoved reads it.
        service.getSharedPreferences("playback_service", 0).edit().putBoolean("keep_playing_on_close", true).commit();
        service.onTaskRemoved(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(player.getPlayWhenReady());
        assertFalse(shadowOf(service).isStoppedBySelf());
    }
}
