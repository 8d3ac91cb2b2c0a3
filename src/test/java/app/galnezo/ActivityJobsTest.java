/*
 * Robolectric tests that drive MainActivity through view intents, key events and leaving the app,
 * and check what reaches a fake player installed in the static PlaybackService.player before each
 * activity starts. The fake keeps its whole state in one value that each handler replaces, so the
 * player's getters show a change as soon as the call returns. start() and open() idle the app
 * after each step so that posted work can finish before the assertions run. tearDown clears the
 * static player, the track state and the link value so that no test sees what an earlier one left.
 */
package app.galnezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;

import app.galnezo.host.android.PlaybackService;
import app.galnezo.start.Screen;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.LinkHandler;
import unnamed.PipHelper;
import unnamed.PipPreferences;
import unnamed.PlaybackController;

/** MainActivity's entry jobs: Spotify links, media keys, song picture-in-picture. */
@RunWith(RobolectricTestRunner.class)
public class ActivityJobsTest {
    /**
     * Used by all three tests; the id in the link's path is the media id that the track test
     * expects.
     */
    static final String TRACK = "https://open.spotify.com/track/4uLU6hMCjMI75M1A2tKUQC";

    /** The engine's player as the playback service holds it: takes items, plays, pauses, seeks. */
    static final class EnginePlayer extends SimpleBasePlayer {
        /**
         * Every command is offered, so SimpleBasePlayer passes each call to the handlers below
         * instead of dropping it.
         */
        State state = new State.Builder()
                .setAvailableCommands(new Player.Commands.Builder().addAllCommands().build()).build();

        EnginePlayer() {
            // State is read and changed on the main looper, which is the looper that Screen.idle
            // runs.
            super(Looper.getMainLooper());
        }

        @Override
        protected State getState() {
            return state;
        }

        @Override
        protected ListenableFuture<?> handleSetMediaItems(List<MediaItem> items, int index, long positionMs) {
            ImmutableList.Builder<MediaItemData> list = ImmutableList.builder();
            for (MediaItem item : items) {
                // Each item gets a fixed 180 s duration (180_000_000 µs), so a seek of 10 000 ms
                // lands inside the song.
                list.add(new MediaItemData.Builder(item.mediaId).setMediaItem(item).setDurationUs(180_000_000L).build());
            }
            // The index and position arguments are ignored, so playback always starts at item 0
            // and position 0.
            state = state.buildUpon().setPlaylist(list.build()).setCurrentMediaItemIndex(0).setContentPositionMs(0L).build();
            return Futures.immediateVoidFuture();
        }

        @Override
        protected ListenableFuture<?> handlePrepare() {
            // Prepare moves straight to READY, and with playWhenReady set, isPlaying becomes true.
            state = state.buildUpon().setPlaybackState(Player.STATE_READY).build();
            return Futures.immediateVoidFuture();
        }

        @Override
        protected ListenableFuture<?> handleSetPlayWhenReady(boolean playWhenReady) {
            state = state.buildUpon().setPlayWhenReady(playWhenReady, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST).build();
            return Futures.immediateVoidFuture();
        }

        @Override
        protected ListenableFuture<?> handleSeek(int mediaItemIndex, long positionMs, int seekCommand) {
            // Only the position is stored and the fake never advances it, so getCurrentPosition
            // returns exactly the position the activity asked for.
            state = state.buildUpon().setContentPositionMs(positionMs).build();
            return Futures.immediateVoidFuture();
        }
    }

    @After
    public void tearDown() {
        // These statics outlive a single test within the sandbox, so each one is reset here.
        PlaybackService.player = null;
        PlaybackController.clearTrackState();
        LinkHandler.c.setValue(null);
    }

    private static ActivityController<MainActivity> start() {
        // setup() runs create, start and resume, and the idle lets the startup jobs run.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen.idle(500);
        return controller;
    }

    private static void open(ActivityController<MainActivity> controller, String uri) {
        // The intent reaches the running activity through onNewIntent, and setClass makes it
        // explicit.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(controller.get(), MainActivity.class));
        Screen.idle(1000);
    }

    private static void key(MainActivity activity, int code) {
        // A down and up pair, as a real key press sends.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        Screen.idle(100);
    }

    @Test
    public void j4SpotifyLinksOpenThePageOrPlayTheTrack() {
        EnginePlayer player = new EnginePlayer();
        PlaybackService.player = player;
        ActivityController<MainActivity> controller = start();

        // The locale segment and the query are dropped: the link becomes spotify:playlist:<id>.
        open(controller, "https://open.spotify.com/intl-de/playlist/37i9dQZF1DXcBWIGoYBM5M?si=x");
        assertEquals("spotify:playlist:37i9dQZF1DXcBWIGoYBM5M", LinkHandler.c.getValue());

        open(controller, TRACK);
        // A track link does not set the page value. It loads the track into the player and starts
        // it.
        assertEquals("spotify:track:4uLU6hMCjMI75M1A2tKUQC", player.getCurrentMediaItem().mediaId);
        assertTrue(player.isPlaying());
    }

    @Test
    public void j8MediaKeysReachThePlayerOnlyWhenSignedIn() {
        EnginePlayer player = new EnginePlayer();
        PlaybackService.player = player;
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        open(controller, TRACK);
        assertTrue(player.isPlaying());

        // Signed out: the key is not the activity's.
        key(activity, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(player.isPlaying());

        // The media keys are handled by the activity only from this point on.
        activity.onSessionEstablished();
        key(activity, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertFalse(player.isPlaying());
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        // The position starts at 0 after the item loads, and DPAD_RIGHT seeks 10 000 ms further,
        // to 10 000.
        assertEquals(10_000L, player.getCurrentPosition());
        key(activity, KeyEvent.KEYCODE_MEDIA_PLAY);
        assertTrue(player.isPlaying());
    }

    @Test
    public void j9LeavingWhilePlayingOpensTheSongPipWhoseButtonsReachThePlayer() {
        EnginePlayer player = new EnginePlayer();
        PlaybackService.player = player;
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        activity.onSessionEstablished();
        // The session and the preference are both set before the track starts, so leaving while it
        // plays asks for picture-in-picture.
        PipPreferences.setSongPipEnabled(activity, true);
        open(controller, TRACK);

        // userLeaving sends the activity its user-leave callback, which requests
        // picture-in-picture.
        controller.userLeaving();
        assertTrue(activity.isInPictureInPictureMode());
        assertTrue(activity.getPipRequested());

        // The mode change is reported by hand, and then the toggle broadcast on the app's package
        // pauses the player.
        activity.onPictureInPictureModeChanged(true, activity.getResources().getConfiguration());
        activity.sendBroadcast(new Intent(PipHelper.ACTION).setPackage(activity.getPackageName()).putExtra(PipHelper.EXTRA_CONTROL, PipHelper.CONTROL_TOGGLE));
        Screen.idle(100);
        assertFalse(player.isPlaying());
    }
}
