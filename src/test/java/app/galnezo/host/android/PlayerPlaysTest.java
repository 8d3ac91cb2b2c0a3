/*
 * Drives the playback service through its media-session callbacks under Robolectric and checks
 * that downloaded songs really play on ExoPlayer. Each test builds the service, points the offline
 * cache at the service's files folder, writes WAV tones with TestAudio and registers them. It then
 * makes session calls (play from a media id, pause, skip, custom actions) and polls with
 * TestAudio.until while the player's own thread runs. The static player, state and liked set
 * outlive each service, so tearDown resets them between tests.
 */
package app.galnezo.host.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.media.AudioManager;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ShuffleOrder.DefaultShuffleOrder;

import java.io.File;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ActionRunner;
import unnamed.AudioEffects;
import unnamed.AudioModeListener;
import unnamed.CallSettings;
import unnamed.ConfigFlow;
import unnamed.LibraryFile;
import unnamed.OfflineCache;
import unnamed.OfflineEncryptTask;
import unnamed.OfflineKeys;
import unnamed.OfflineStore;
import unnamed.PlaybackController;
import unnamed.PlayerStore;
import unnamed.QueueEntry;
import unnamed.TrackItem;

/**
 * Play from the car and its transport, the queue's shuffle, the effects, calls,
 * through the app's queue player: downloaded songs really play on ExoPlayer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PacedAudioTrack.class)
public class PlayerPlaysTest {
    /**
     * Releases the player held in ConfigFlow before dropping the reference, then clears the static
     * fields that the next test's fresh service would otherwise find still set.
     */
    @After
    public void tearDown() {
        if (ConfigFlow.player != null) {
            ConfigFlow.player.release();
        }
        ConfigFlow.player = null;
        ConfigFlow.clearAll();
        PlaybackService.player = null;
        PlaybackService.currentState = null;
        PlayerStore.liked.setValue(Set.of());
    }

    /**
     * Registers a downloaded 10 s song. The tests give earlier songs larger added values, and the
     * first song made then comes out as browse row 0 and queue item 0.
     */
    private static LibraryFile download(String id, String title, long added) throws Exception {
        LibraryFile song = new LibraryFile(id, title, "Artist", "Album", "al1", 10_000L, "", id + ".wav", "",
                "test", true, 0L, added, "TRACK", null, null, false);
        // The tone is written before addSong, so the song's file is already on disk when the cache
        // registers it.
        TestAudio.wav(OfflineCache.fileFor(song), 10);
        OfflineCache.addSong(song);
        return song;
    }

    @Test
    public void aDownloadedSongPlaysPausesAndSkipsOnThePlayer() throws Exception {
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
        OfflineCache.setRootAndLoad(new File(service.getFilesDir(), "offline"));
        download("t1", "First", 2L);
        download("t2", "Second", 1L);
        MediaControllerCompat controller = service.session.getController();

        // Android Auto browses the service (the root, then its downloaded songs) and plays the row picked.
        String[] id = {""};
        // id is an out-parameter: asking for "" returns the root's rows and writes back the id the
        // browse used, "root".
        List<MediaBrowserCompat.MediaItem> root = CarBrowser.children(service.getApplication(), "", id);
        assertEquals("root", id[0]);
        // The downloads entry is the root's last row.
        assertEquals(service.getString(app.revera.R.string.aa_downloads), root.get(root.size() - 1).getDescription().getTitle().toString());
        MediaBrowserCompat.MediaItem row = CarBrowser.children(service.getApplication(), "dsongs", id).get(0);
        assertEquals("First", row.getDescription().getTitle().toString());
        service.sessionCallback.onPlayFromMediaId(row.getMediaId(), null);
        // Waits for more than a second of real progress, not just a started player, so the tone
        // was actually being rendered.
        TestAudio.until(() -> PlaybackService.player != null && PlaybackService.player.getCurrentPosition() > 1000);
        ExoPlayer player = (ExoPlayer) PlaybackService.player;
        assertTrue(player.isPlaying());
        assertEquals("First", shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.getPlaybackState().getState());
        // The session's queue: what follows, then the current item (id 0, the active one).
        TestAudio.until(() -> PlaybackService.queue.size() == 2);
        // Entries that follow come first, then the current one. Ids count from the current item:
        // First, which plays, is 0 and Second, next, is 1.
        assertEquals(List.of(new QueueEntry("Second", "Artist", null, 1L), new QueueEntry("First", "Artist", null, 0L)), PlaybackService.queue);
        assertEquals(0L, controller.getPlaybackState().getActiveQueueItemId());

        service.sessionCallback.onPause();
        TestAudio.until(() -> !PlaybackController.isPlaying());
        // The position is read only once playing has stopped. After the session reports PAUSED it
        // must be unchanged, so pausing halted the clock.
        long at = player.getCurrentPosition();
        TestAudio.until(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED);
        assertEquals(at, player.getCurrentPosition());

        // Skipping while paused moves to item 1 but leaves the player paused.
        service.sessionCallback.onSkipToNext();
        TestAudio.until(() -> "Second".equals(PlaybackService.currentState.title));
        assertEquals(1, player.getCurrentMediaItemIndex());
        assertFalse(player.isPlaying());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void shuffledTheQueueShowsThePlayOrderAndARowPlaysWhatItShows() throws Exception {
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
        OfflineCache.setRootAndLoad(new File(service.getFilesDir(), "offline"));
        String[] titles = {"First", "Second", "Third", "Fourth"};
        for (int i = 0; i < 4; i++) {
            // Added values 4, 3, 2, 1 keep the items in order First to Fourth, at indices 0 to 3.
            download("t" + i, titles[i], 4 - i);
        }
        service.sessionCallback.onPlayFromMediaId("d||t0", null);
        TestAudio.until(() -> PlaybackService.player != null && PlaybackService.player.isPlaying());
        // The shuffled order stands in for a random one: First, Fourth, Second, Third.
        ((ExoPlayer) PlaybackService.player).setShuffleOrder(new DefaultShuffleOrder(new int[] {0, 3, 1, 2}, 0L));
        service.sessionCallback.onCustomAction("shuffle", null);
        TestAudio.until(() -> PlaybackService.currentState.shuffle && PlaybackService.queue.size() == 4 && "Fourth".equals(((QueueEntry) PlaybackService.queue.get(0)).title));
        // In shuffle the ids follow play order, not item index. Fourth (index 3) gets id 1, Second
        // id 2 and Third id 3, while the current First stays 0.
        assertEquals(List.of(new QueueEntry("Fourth", "Artist", null, 1L), new QueueEntry("Second", "Artist", null, 2L),
                new QueueEntry("Third", "Artist", null, 3L), new QueueEntry("First", "Artist", null, 0L)), PlaybackService.queue);

        // Id 2 is the shown Second row. Read as an item index it would have picked Third.
        service.sessionCallback.onSkipToQueueItem(2L);
        TestAudio.until(() -> "Second".equals(PlaybackService.currentState.title));
        // After Second only Third remains in the play order, so the queue shows Third, then the
        // current Second.
        TestAudio.until(() -> List.of("Third", "Second").equals(((List<QueueEntry>) PlaybackService.queue).stream().map(row -> row.title).toList()));

        // The queue screen's row (ActionRunner) plays its song too.
        TrackItem third = PlaybackController.queueStateFlow.getValue().getNextUp().get(0);
        new ActionRunner(third, (byte) 1).invoke();
        TestAudio.until(() -> "Third".equals(PlaybackService.currentState.title));
    }

    /** The session's Like (the car's, the lock screen's) likes what plays: the session then offers Unlike. */
    @Test
    public void theSessionsLikeLikesWhatPlays() throws Exception {
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
        OfflineCache.setRootAndLoad(new File(service.getFilesDir(), "offline"));
        download("t1", "First", 1L);
        service.sessionCallback.onPlayFromMediaId("d||t1", null);
        TestAudio.until(() -> PlaybackService.player != null && PlaybackService.player.isPlaying());
        // The like custom action acts on the song that is playing.
        service.sessionCallback.onCustomAction("like", null);
        TestAudio.until(() -> PlaybackService.currentState.liked);
        // Once liked, the session's first custom action is relabelled with the unlike string.
        assertEquals(service.getString(app.revera.R.string.msp_unlike),
                service.session.getController().getPlaybackState().getCustomActions().get(0).getName().toString());
    }

    /** An item the queue player gives up (an episode: no stream source): the session and the notification no longer read playing. */
    @Test
    public void anItemThePlayerGivesUpLeavesTheNotificationPaused() throws Exception {
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
        OfflineCache.setRootAndLoad(new File(service.getFilesDir(), "offline"));
        download("t1", "First", 1L);
        service.sessionCallback.onPlayFromMediaId("d||t1", null);
        TestAudio.until(() -> PlaybackService.player != null && PlaybackService.player.isPlaying());
        // An episode id follows the playing download. The player cannot play it, so the state must
        // drop to not playing.
        service.sessionCallback.onPlayFromMediaId("t||spotify:episode:episode000000000000001", null);
        TestAudio.until(() -> !PlaybackService.currentState.playing);
        assertEquals(PlaybackStateCompat.STATE_PAUSED, service.session.getController().getPlaybackState().getState());
        // The second action of notification 1 reads Play again, so the notification no longer
        // shows the paused-over item as playing.
        assertEquals("Play", shadowOf(service.getSystemService(android.app.NotificationManager.class)).getNotification(1).actions[1].title.toString());
    }

    /** After a song whose file is gone: once it is back the session's Play plays it, and the queue's next row plays on. */
    @Test
    public void afterASongThatDoesNotPlayTheSessionsPlayAndQueueRowPlayOn() throws Exception {
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
        OfflineCache.setRootAndLoad(new File(service.getFilesDir(), "offline"));
        String[] titles = {"First", "Second", "Third", "Fourth"};
        File[] files = new File[4];
        for (int i = 0; i < 4; i++) {
            files[i] = OfflineCache.fileFor(download("t" + i, titles[i], 4 - i));
        }
        // The files of Second and Third are removed, so indices 1 and 2 fail when reached.
        assertTrue(files[1].delete() && files[2].delete());
        service.sessionCallback.onPlayFromMediaId("d||t0", null);
        TestAudio.until(() -> PlaybackService.player != null && PlaybackService.player.isPlaying());
        ExoPlayer player = (ExoPlayer) PlaybackService.player;
        service.sessionCallback.onSkipToNext();
        // Skipping onto the missing Second leaves the player at index 1 with an error set.
        TestAudio.until(() -> player.getCurrentMediaItemIndex() == 1 && player.getPlayerError() != null);
        TestAudio.wav(files[1], 10);
        // With the file written back, the session's Play retries the same item and it plays.
        service.sessionCallback.onPlay();
        TestAudio.until(() -> player.getCurrentMediaItemIndex() == 1 && player.isPlaying());
        service.sessionCallback.onSkipToNext();
        TestAudio.until(() -> player.getCurrentMediaItemIndex() == 2 && player.getPlayerError() != null);
        // With the current item at index 2, queue id 1 is the row after it, so Fourth at index 3
        // plays.
        service.sessionCallback.onSkipToQueueItem(1L);
        TestAudio.until(() -> player.getCurrentMediaItemIndex() == 3 && player.isPlaying());
    }

    @Test
    public void theStoredSpeedAndSkipSilenceGoOnThePlayer() throws Exception {
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
        // Speed and skip-silence are stored before anything plays, so the player must pick them up
        // when it is made.
        AudioEffects.setSpeed(service, 1.5f);
        AudioEffects.setSkipSilence(service, true);
        try {
            OfflineCache.setRootAndLoad(new File(service.getFilesDir(), "offline"));
            download("t1", "First", 1L);
            service.sessionCallback.onPlayFromMediaId("d||t1", null);
            TestAudio.until(() -> PlaybackService.player != null && PlaybackService.player.isPlaying());
            ExoPlayer player = (ExoPlayer) PlaybackService.player;
            assertEquals(1.5f, player.getPlaybackParameters().speed, 0f);
            assertTrue(player.getSkipSilenceEnabled());

            // Changing the setting while playing reaches the running player at once, with no
            // restart.
            AudioEffects.setSkipSilence(service, false);
            assertFalse(player.getSkipSilenceEnabled());
        } finally {
            // Both values are reset even if an assertion fails, since they are stored and would
            // carry into later tests.
            AudioEffects.setSpeed(service, 1f);
            AudioEffects.setSkipSilence(service, false);
        }
    }

    @Test
    public void aCallPausesUnlessMusicMayGoOnDuringCalls() throws Exception {
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
        OfflineCache.setRootAndLoad(new File(service.getFilesDir(), "offline"));
        download("t1", "First", 1L);
        service.sessionCallback.onPlayFromMediaId("d||t1", null);
        TestAudio.until(() -> PlaybackService.player != null && PlaybackService.player.isPlaying());
        // With the call setting on, entering a call leaves playWhenReady set. With it off, the
        // same mode change pauses.
        CallSettings.setEnabled(service, true);
        new AudioModeListener().onModeChanged(AudioManager.MODE_IN_CALL);
        assertTrue(PlaybackService.player.getPlayWhenReady());

        CallSettings.setEnabled(service, false);
        new AudioModeListener().onModeChanged(AudioManager.MODE_IN_CALL);
        assertFalse(PlaybackService.player.getPlayWhenReady());
    }

    @Test
    public void aDownloadEncryptedAtRestStillPlays() throws Exception {
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
        OfflineCache.setRootAndLoad(new File(service.getFilesDir(), "offline"));
        File file = OfflineCache.fileFor(download("t1", "First", 2L));
        // The application's start pass encrypts the plain files of the offline folder.
        if (OfflineStore.getKeys() == null) OfflineStore.setKeys(OfflineKeys.load(service));
        new OfflineEncryptTask(List.of(file), OfflineStore.version, service, (byte) 6).run();
        // The file must be encrypted on disk before play, so the progress check below covers
        // reading the encrypted form.
        assertTrue(OfflineStore.isEncrypted(file));
        service.sessionCallback.onPlayFromMediaId("d||t1", null);
        TestAudio.until(() -> PlaybackService.player != null && PlaybackService.player.getCurrentPosition() > 1000);
    }
}
