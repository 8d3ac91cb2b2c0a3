package app.galnezo.host.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import app.galnezo.start.StandIns;
import stubs.Stubs;
import stubs.github.GitHubStub;
import stubs.spotify.SignInPage;
import unnamed.ApiProvider;
import unnamed.AppServices;
import unnamed.AppState;
import unnamed.BrowseTree;
import unnamed.CatalogDownloader;
import unnamed.ConfigFlow;
import unnamed.PlaybackController;
import unnamed.PlaybackState;
import unnamed.PlayerStore;
import unnamed.QueueEntry;
import unnamed.SignInController;
import unnamed.SpotifyIntegration;

/**
 * Media-session control (with the headset skips on episodes), the playback notification
 * and who may browse.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.galnezo.extensions", shadows = PacedAudioTrack.class)
public class PlaybackServiceTest {
    @BeforeClass
    public static void standIns() {
        Stubs.start();
    }

    @After
    public void tearDown() {
        PlaybackService.currentState = null;
        PlaybackService.player = null;
        PlaybackService.queue = List.of();
        PlaybackService.activeQueueId = -1L;
        StandIns.pageCallsRun();
    }

    private static PlaybackState state(boolean playing, boolean episode) {
        return new PlaybackState("id", "Title", "Artist", "Album", null, 60_000L, 0L,
                playing, false, false, false, episode, false, 1f);
    }

    private static List<String> actionTitles(Notification notification) {
        List<String> titles = new ArrayList<>();
        for (Notification.Action action : notification.actions) {
            titles.add(action.title.toString());
        }
        return titles;
    }

    /**
     * Hands a media button to the session as the system does. Robolectric routes no controller
     * call to a session, so the key goes to the framework callback the session was given.
     */
    private static void press(PlaybackService service, int keyCode) throws Exception {
        Field framework = MediaSessionCompat.Callback.class.getDeclaredField("mCallbackFwk");
        framework.setAccessible(true);
        ((MediaSession.Callback) framework.get(service.sessionCallback)).onMediaButtonEvent(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePlayingStatePublishesTheNotificationWithItsTransport() {
        PlaybackService.currentState = state(true, false);
        ServiceController<PlaybackService> controller = Robolectric.buildService(PlaybackService.class).create().startCommand(0, 1);
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(List.of("Previous", "Pause", "Next"), actionTitles(notification));

        PlaybackService.currentState = state(false, true);
        controller.startCommand(0, 2);
        assertEquals(List.of("Back 15 seconds", "Play", "Forward 15 seconds"),
                actionTitles(shadowOf(controller.get()).getLastForegroundNotification()));
    }

    @Test
    public void swipingTheNotificationAwayWhilePausedEndsTheForegroundState() {
        Intent stop = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP));
        PlaybackService.currentState = state(true, false);
        ServiceController<PlaybackService> controller = Robolectric.buildService(PlaybackService.class).create().startCommand(0, 1);
        controller.withIntent(stop).startCommand(0, 2);
        assertFalse(shadowOf(controller.get()).isForegroundStopped());

        PlaybackService.currentState = state(false, false);
        controller.withIntent(stop).startCommand(0, 3);
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
        assertTrue(shadowOf(controller.get()).getNotificationShouldRemoved());
    }

    @Test
    public void aMediaButtonReachesTheAttachedPlayer() throws Exception {
        QueuePlayer player = new QueuePlayer();
        PlaybackService.player = player;
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
        press(service, KeyEvent.KEYCODE_MEDIA_PLAY);
        assertEquals(true, player.getPlayWhenReady());
        press(service, KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals(1, player.getCurrentMediaItemIndex());
    }

    @Test
    public void nextSeeksFifteenSecondsWithinAnEpisode() throws Exception {
        QueuePlayer player = new QueuePlayer();
        PlaybackService.player = player;
        PlaybackService.currentState = state(true, true);
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
        // At 50 s of 60 s, 15 s more passes the end: the next item.
        press(service, KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals(1, player.getCurrentMediaItemIndex());
        press(service, KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals(1, player.getCurrentMediaItemIndex());
        assertEquals(15_000L, player.getCurrentPosition());

        service.getSharedPreferences("playback_service", 0).edit().putBoolean("headset_skips_on_episodes", false).commit();
        press(service, KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals(2, player.getCurrentMediaItemIndex());
    }

    @Test
    public void controllersMarkTheActiveQueueRowOnlyWhileItShowsWhatPlays() {
        PlaybackService.currentState = state(true, false);
        PlaybackService.queue = List.of(new QueueEntry("Title", "Artist", null, 7L), new QueueEntry("Other", "Artist", null, 8L));
        PlaybackService.activeQueueId = 7L;
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
        assertEquals(7L, service.session.getController().getPlaybackState().getActiveQueueItemId());

        // A stale id, whose row shows another track, marks no row.
        PlaybackService.activeQueueId = 8L;
        service.updateQueue();
        assertEquals(-1L, service.session.getController().getPlaybackState().getActiveQueueItemId());
    }

    /** Signed in: the car's Albums holds the saved albums (a library folder is none), New episodes the saved shows' latest. */
    @Test
    public void theCarsAlbumsAndNewEpisodesListWhatTheAccountSaved() throws Exception {
        signIn("ana");
        assertEquals(List.of("Northern Lights"), carTitles("albums"));
        assertEquals(List.of("Mira Vale on Northern Lights", "Building a harbour sound", "What makes a single"), carTitles("newep"));
    }

    /** An artist's song from the car plays on in the artist's top songs (Hi-Fi Source streams the songs it lists). */
    @Test
    public void anArtistsSongFromTheCarPlaysOnInTheArtistsTopSongs() throws Exception {
        signIn("ana");
        installHiFiSource();
        try {
            BrowseTree.INSTANCE.handleCommand("t|spotify:artist:artist0000000000000001|spotify:track:track00000000000000001");
            until(() -> PlaybackService.currentState != null && "Aurora Road".equals(PlaybackService.currentState.title));
            // Aurora Road, Glass Winter, Borealis, Snowfield Radio, Lantern Light.
            assertEquals(5, ConfigFlow.queue.size());
        } finally {
            uninstallHiFiSource();
        }
    }

    /** A song picked in the car just after an artist's song, whose artist's songs still load: the later pick stays the one playing. */
    @Test
    public void theCarsLaterPickStaysOverAnArtistsSongStillLoading() throws Exception {
        signIn("ana");
        BrowseTree.INSTANCE.handleCommand("t|spotify:artist:artist0000000000000001|spotify:track:track00000000000000001");
        BrowseTree.INSTANCE.handleCommand("t||spotify:track:track00000000000000002");
        untilLoaded();
        assertEquals("track00000000000000002", PlaybackController.currentTrackId);
    }

    /** A song picked in the car just after a song of a playlist whose tracks still load: the later pick stays the one playing. */
    @Test
    public void theCarsLaterPickStaysOverAPlaylistsSongStillLoading() throws Exception {
        signIn("ana");
        BrowseTree.INSTANCE.handleCommand("t|spotify:playlist:playlist00000000000001|spotify:track:track00000000000000001");
        BrowseTree.INSTANCE.handleCommand("t||spotify:track:track00000000000000002");
        untilLoaded();
        assertEquals("track00000000000000002", PlaybackController.currentTrackId);
    }

    /** An album's song picked in the car, paused on the session while the album still loads (its read held): nothing starts playing. */
    @Test
    public void aPauseWhileTheCarsPickStillLoadsKeepsItPaused() throws Exception {
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
        pauseWhileTheCarsPickStillLoads(() -> press(service, KeyEvent.KEYCODE_MEDIA_PAUSE));
    }

    /** An album's song picked in the car, paused in the app (the mini player's Pause) while the album still loads (its read held): nothing starts playing. */
    @Test
    public void anInAppPauseWhileTheCarsPickStillLoadsKeepsItPaused() throws Exception {
        Robolectric.buildService(PlaybackService.class).create();
        pauseWhileTheCarsPickStillLoads(() -> new unnamed.PlayerAction((byte) 14).invoke());
    }

    /** An album's song picked in the car, paused on the home-screen widget while the album still loads (its read held): nothing starts playing. */
    @Test
    public void aWidgetPauseWhileTheCarsPickStillLoadsKeepsItPaused() throws Exception {
        Robolectric.buildService(PlaybackService.class).create();
        pauseWhileTheCarsPickStillLoads(() -> new com.music.spotui.widget.NowPlayingWidget().onReceive(RuntimeEnvironment.getApplication(), new Intent("app.galnezo.widget.TOGGLE")));
    }

    private interface Step {
        void run() throws Exception;
    }

    /** Signed in, Harbour Lights plays; the car picks an album's song, and while the album's read is held the pause comes: Harbour Lights stays, paused. */
    private static void pauseWhileTheCarsPickStillLoads(Step pause) throws Exception {
        signIn("ana");
        installHiFiSource();
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1), release = new java.util.concurrent.CountDownLatch(1);
        com.sun.net.httpserver.HttpHandler api = StandIns.of("api.spotify.com");
        try {
            BrowseTree.INSTANCE.handleCommand("t||spotify:track:track00000000000000005");
            until(() -> ConfigFlow.player != null && ConfigFlow.player.isPlaying() && PlaybackService.currentState != null && "Harbour Lights".equals(PlaybackService.currentState.title));
            holdSpotifyApi(api, "albums/album00000000000000001", held, release);
            java.util.Set<kotlinx.coroutines.Job> before = streamLoads();
            BrowseTree.INSTANCE.handleCommand("t|spotify:album:album00000000000000001|spotify:track:track00000000000000001");
            assertTrue(held.await(20, java.util.concurrent.TimeUnit.SECONDS));
            pause.run();
            release.countDown();
            untilLoaded(before);
            assertEquals("Harbour Lights", PlaybackService.currentState.title);
            assertFalse(ConfigFlow.player.getPlayWhenReady());
        } finally {
            release.countDown();
            Stubs.serve("api.spotify.com", api);
            uninstallHiFiSource();
        }
    }

    /** A sign-out while an album's song (downloaded) picked in the car still loads (its read held): nothing plays once the album has loaded. */
    @Test
    public void aSignOutWhileTheCarsPickStillLoadsPlaysNothing() throws Exception {
        Robolectric.buildService(PlaybackService.class).create();
        signIn("ana");
        unnamed.OfflineCache.setRootAndLoad(new File(RuntimeEnvironment.getApplication().getFilesDir(), "offline"));
        unnamed.LibraryFile aurora = new unnamed.LibraryFile("track00000000000000001", "Aurora Road", "Artist", "Album", "al1", 30_000L, "", "aurora.wav", "", "test", true, 0L, 1L, "TRACK", null, null, false);
        TestAudio.wav(unnamed.OfflineCache.fileFor(aurora), 30);
        unnamed.OfflineCache.addSong(aurora);
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1), release = new java.util.concurrent.CountDownLatch(1);
        com.sun.net.httpserver.HttpHandler api = StandIns.of("api.spotify.com");
        holdSpotifyApi(api, "albums/album00000000000000001", held, release);
        try {
            BrowseTree.INSTANCE.handleCommand("t|spotify:album:album00000000000000001|spotify:track:track00000000000000001");
            assertTrue(held.await(20, java.util.concurrent.TimeUnit.SECONDS));
            unnamed.SessionManager.logout(RuntimeEnvironment.getApplication());
            release.countDown();
            untilLoaded();
            assertEquals(List.of(), ConfigFlow.queue);
        } finally {
            release.countDown();
            Stubs.serve("api.spotify.com", api);
            unnamed.OfflineCache.delete(aurora.id);
        }
    }

    /** A song of the car's queue picked while a song picked before from an album still loads (its read held): the queue's song plays on. */
    @Test
    public void aQueueSongPickedWhileTheCarsPickStillLoadsPlaysOn() throws Exception {
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
        queuePickWhileTheCarsPickStillLoads(() -> service.sessionCallback.onSkipToQueueItem(1L));
    }

    /** A row of the phone's queue tapped while a song picked before in the car from an album still loads (its read held): the row's song plays on. */
    @Test
    public void aQueueRowTappedWhileTheCarsPickStillLoadsPlaysOn() throws Exception {
        Robolectric.buildService(PlaybackService.class).create();
        queuePickWhileTheCarsPickStillLoads(() -> PlaybackController.INSTANCE.playQueueItem(PlaybackController.queueStateFlow.getValue().getNextUp().get(0)));
    }

    /** A row of the player's queue pane tapped while a song picked before in the car from an album still loads (its read held): the row's song plays on. */
    @Test
    public void aPlayerQueueRowTappedWhileTheCarsPickStillLoadsPlaysOn() throws Exception {
        Robolectric.buildService(PlaybackService.class).create();
        java.lang.reflect.Method hooks = unnamed.PlayerScreen.class.getDeclaredMethod("hooks", androidx.navigation.NavController.class, android.content.Context.class);
        hooks.setAccessible(true);
        unnamed.PlayerHooks player = (unnamed.PlayerHooks) hooks.invoke(unnamed.PlayerScreen.INSTANCE, null, RuntimeEnvironment.getApplication());
        queuePickWhileTheCarsPickStillLoads(() -> player.onQueueItem.invoke(0));
    }

    /** The session's Next (the car's) while a song picked before in the car from an album still loads (its read held): the next song plays on. */
    @Test
    public void theSessionsNextWhileTheCarsPickStillLoadsPlaysOn() throws Exception {
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
        queuePickWhileTheCarsPickStillLoads(service.sessionCallback::onSkipToNext);
    }

    /** Signed in, Morning Drive plays (Aurora Road, then Harbour Lights); the car picks an album's song, and while the album's read is held Harbour Lights is picked from the queue (or skipped to): it plays on. */
    private static void queuePickWhileTheCarsPickStillLoads(Step pick) throws Exception {
        signIn("ana");
        installHiFiSource();
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1), release = new java.util.concurrent.CountDownLatch(1);
        com.sun.net.httpserver.HttpHandler api = StandIns.of("api.spotify.com");
        try {
            BrowseTree.INSTANCE.handleCommand("t|spotify:playlist:playlist00000000000001|spotify:track:track00000000000000001");
            until(() -> ConfigFlow.player != null && ConfigFlow.player.isPlaying() && PlaybackService.currentState != null && "Aurora Road".equals(PlaybackService.currentState.title));
            holdSpotifyApi(api, "albums/album00000000000000001", held, release);
            java.util.Set<kotlinx.coroutines.Job> before = streamLoads();
            BrowseTree.INSTANCE.handleCommand("t|spotify:album:album00000000000000001|spotify:track:track00000000000000003");
            assertTrue(held.await(20, java.util.concurrent.TimeUnit.SECONDS));
            pick.run();
            release.countDown();
            untilLoaded(before);
            assertEquals("Harbour Lights", PlaybackService.currentState.title);
        } finally {
            release.countDown();
            Stubs.serve("api.spotify.com", api);
            uninstallHiFiSource();
        }
    }

    /** The car's Start radio of Aurora Road, then Harbour Lights picked in the car while the radio is still looked up (its answer held): Harbour Lights plays on. */
    @Test
    public void theCarsPickWhileItsRadioIsLookedUpPlaysOn() throws Exception {
        carPickWhileALookupLoads(() -> BrowseTree.INSTANCE.handleCommand("radio|spotify:track:track00000000000000001|spotify:track:track00000000000000001"),
                "spclient.wg.spotify.com", "seed_to_playlist", BrowseTree.INSTANCE.getScope());
    }

    /** The session's voice search for Aurora Road, then Harbour Lights picked in the car while the search still loads (its answer held): Harbour Lights plays on. */
    @Test
    public void theCarsPickWhileAVoiceSearchLoadsPlaysOn() throws Exception {
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
        carPickWhileALookupLoads(() -> service.sessionCallback.onPlayFromSearch("aurora road", null), "api.spotify.com", "search?q=aurora", service.scope);
    }

    /**
     * Signed in, lookup asks for a song to play, and while the stand-in of host holds its answer to the request holding text,
     * Harbour Lights is picked in the car: once the lookup (in scope) and the streams it asked for have ended, Harbour Lights plays on.
     */
    private static void carPickWhileALookupLoads(Step lookup, String host, String text, kotlinx.coroutines.CoroutineScope scope) throws Exception {
        signIn("ana");
        installHiFiSource();
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1), release = new java.util.concurrent.CountDownLatch(1);
        com.sun.net.httpserver.HttpHandler standIn = StandIns.hold(host, text, held, release);
        try {
            java.util.Set<kotlinx.coroutines.Job> earlier = loads(scope);
            lookup.run();
            assertTrue(held.await(20, java.util.concurrent.TimeUnit.SECONDS));
            BrowseTree.INSTANCE.handleCommand("t||spotify:track:track00000000000000005");
            until(() -> ConfigFlow.player != null && ConfigFlow.player.isPlaying() && PlaybackService.currentState != null && "Harbour Lights".equals(PlaybackService.currentState.title));
            java.util.Set<kotlinx.coroutines.Job> before = streamLoads();
            release.countDown();
            for (kotlinx.coroutines.Job load : loads(scope)) if (!earlier.contains(load)) until(load::isCompleted);
            for (kotlinx.coroutines.Job load : streamLoads()) if (!before.contains(load)) until(load::isCompleted);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Harbour Lights", PlaybackService.currentState.title);
        } finally {
            release.countDown();
            Stubs.serve(host, standIn);
            uninstallHiFiSource();
        }
    }

    /** Has api, the stand-in of api.spotify.com, hold its answers to a path ending in path until release. */
    private static void holdSpotifyApi(com.sun.net.httpserver.HttpHandler api, String path, java.util.concurrent.CountDownLatch held, java.util.concurrent.CountDownLatch release) {
        Stubs.serve("api.spotify.com", ex -> {
            if (ex.getRequestURI().getPath().endsWith(path)) {
                held.countDown();
                try {
                    release.await(20, java.util.concurrent.TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new java.io.IOException(e);
                }
            }
            api.handle(ex);
        });
    }

    /** The loads under way in scope. */
    private static java.util.Set<kotlinx.coroutines.Job> loads(kotlinx.coroutines.CoroutineScope scope) {
        return kotlin.sequences.SequencesKt.toSet(scope.getCoroutineContext().get(kotlinx.coroutines.Job.Key).getChildren());
    }

    /** The audio-source stream loads under way (ExtensionStreams.play's). */
    private static java.util.Set<kotlinx.coroutines.Job> streamLoads() throws Exception {
        Field scope = unnamed.ExtensionStreams.class.getDeclaredField("scope");
        scope.setAccessible(true);
        kotlinx.coroutines.Job streams = ((kotlinx.coroutines.CoroutineScope) scope.get(null)).getCoroutineContext().get(kotlinx.coroutines.Job.Key);
        return kotlin.sequences.SequencesKt.toSet(streams.getChildren());
    }

    /** Until the car's pick has loaded or been cancelled, and the stream it asked for since the loads before, if any, has loaded (and played, or given way). */
    private static void untilLoaded(java.util.Set<kotlinx.coroutines.Job> before) throws Exception {
        untilLoaded();
        for (kotlinx.coroutines.Job load : streamLoads()) if (!before.contains(load)) until(load::isCompleted);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Until the list the car's pick loaded has loaded (and played) or its load was cancelled. */
    private static void untilLoaded() throws InterruptedException {
        until(() -> PlaybackController.pickLoad != null && PlaybackController.pickLoad.isCompleted());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** After another account signs in, a song of the car's Liked Songs plays on in that account's Liked Songs, not the one before's. */
    @Test
    public void theCarsLikedSongsPlayTheAccountSignedInNow() throws Exception {
        signIn("ben");
        assertEquals(List.of("Last Ferry Home", "Amber Hours", "Start radio"), carTitles("liked"));
        signIn("ana");
        installHiFiSource();
        try {
            BrowseTree.INSTANCE.handleCommand("t|spotify:collection:tracks|spotify:track:track00000000000000001");
            until(() -> PlaybackService.currentState != null && "Aurora Road".equals(PlaybackService.currentState.title));
            // Aurora Road, Slow Honey, Low Tide (Ben's Liked Songs, which the car listed before, hold no Aurora Road).
            assertEquals(3, ConfigFlow.queue.size());
        } finally {
            uninstallHiFiSource();
        }
    }

    /** A song Ana liked through the session reads unliked on the session when Ben, signed in over her, plays it from the car. */
    @Test
    public void aLikeOfTheAccountBeforeIsNotTheNextAccounts() throws Exception {
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
        signIn("ana");
        installHiFiSource();
        try {
            BrowseTree.INSTANCE.handleCommand("t||spotify:track:track00000000000000001");
            until(() -> PlaybackService.currentState != null && "Aurora Road".equals(PlaybackService.currentState.title));
            service.sessionCallback.onCustomAction("like", null);
            until(() -> PlaybackService.currentState.liked);
            signIn("ben");
            PlaybackService.currentState = null;
            BrowseTree.INSTANCE.handleCommand("t||spotify:track:track00000000000000001");
            until(() -> PlaybackService.currentState != null && "Aurora Road".equals(PlaybackService.currentState.title));
            assertFalse(PlaybackService.currentState.liked);
        } finally {
            uninstallHiFiSource();
            PlayerStore.liked.setValue(java.util.Set.of());
        }
    }

    private static void installHiFiSource() throws Exception {
        byte[] zip = GitHubStub.bytes(new File("stubs/github/repos/cy/hifi-source/assets/v2.0/hifi-source.zip"));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> CatalogDownloader.INSTANCE.importBytes(RuntimeEnvironment.getApplication(), zip, "file", null, c));
        CatalogDownloader.Offer offer = CatalogDownloader.offer.getValue();
        List<String> asks = AppState.permissionsOf(offer.getPkg().getManifest());
        AppState.installPackage(offer.getBytes(), offer.getPkg(), new HashSet<>(asks), offer.getSource(), asks, false, offer.getOrigin());
        AppState.acceptManifest("hifi-source");
        AppState.setEnabled("hifi-source", true);
        until(() -> !AppState.audioSources.getValue().isEmpty());
    }

    private static void uninstallHiFiSource() {
        AppState.uninstall("hifi-source");
        if (ConfigFlow.player != null) ConfigFlow.player.release();
        ConfigFlow.player = null;
        ConfigFlow.clearAll();
    }

    /** The car's search box (the root offers search): a radio row from the first song found, then the songs. */
    @Test
    public void theCarsSearchBoxListsWhatTheCatalogFinds() throws Exception {
        signIn("ana");
        List<String> titles = new ArrayList<>();
        for (MediaBrowserCompat.MediaItem item : CarBrowser.search(RuntimeEnvironment.getApplication(), "harbour lights")) {
            titles.add(item.getDescription().getTitle().toString());
        }
        assertEquals(List.of("Start radio", "Harbour Lights"), titles.subList(0, 2));
    }

    private static void signIn(String user) throws Exception {
        SignInController page = ApiProvider.e();
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), user));
        // The login goes to the network three times or more (token, account, client token): up to a minute on a slow machine.
        until(() -> AppServices.spotifyClient != null && AppServices.spotifyClient.hasCachedToken()
                && user.equals(SpotifyIntegration.session.getAccount().getState().getValue().getId()), 3000);
    }

    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        until(done, 1500);
    }

    private static void until(java.util.function.BooleanSupplier done, int steps) throws InterruptedException {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            // Time passes as the player's own thread waits for it (buffering to ready), as in TestAudio.until.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // What the app last logged tells why, where only the failure's line is seen.
        if (!done.getAsBoolean()) synchronized (unnamed.Log2.entries) {
            fail(String.join(" | ", unnamed.Log2.entries.subList(Math.max(0, unnamed.Log2.entries.size() - 12), unnamed.Log2.entries.size())));
        }
    }

    private static List<String> carTitles(String parent) throws InterruptedException {
        List<String> titles = new ArrayList<>();
        for (MediaBrowserCompat.MediaItem item : CarBrowser.children(RuntimeEnvironment.getApplication(), parent, new String[1])) {
            titles.add(item.getDescription().getTitle().toString());
        }
        return titles;
    }

    @Test
    public void theBrowseRootFollowsWhoAsks() {
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
        shadowOf(service.getPackageManager()).setPackagesForUid(1001, "com.android.systemui");
        shadowOf(service.getPackageManager()).setPackagesForUid(1002, "org.example.player");
        Bundle recent = new Bundle();
        recent.putBoolean("android.service.media.extra.RECENT", true);

        assertEquals("root", service.onGetRoot("com.android.systemui", 1001, null).getRootId());
        assertEquals("recent", service.onGetRoot("com.android.systemui", 1001, recent).getRootId());
        // An app that is neither trusted nor a system app sees no catalog.
        assertEquals("empty", service.onGetRoot("org.example.player", 1002, null).getRootId());
        // A caller naming a package its uid does not own is refused.
        assertNull(service.onGetRoot("com.android.systemui", 1002, null));
    }
}
