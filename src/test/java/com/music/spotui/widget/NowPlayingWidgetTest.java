/*
 * Places a NowPlayingWidget through Robolectric's ShadowAppWidgetManager and reads back one "title
 * / artist / play icon" string, to check what playback, sign-out and direct publish calls draw.
 * shown drains the main looper first so that pending widget updates are applied; tap clicks a view
 * and drains the looper the same way. The playback tests queue generated WAV files through
 * ConfigFlow.playQueue and wait with TestAudio.until. The late-cover test serves PNG files from
 * the Covers provider, whose latches hold one load open while a later one finishes. The static
 * widget and player fields are shared by all tests, so tearDown resets them.
 */
package com.music.spotui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.galnezo.host.android.PacedAudioTrack;
import app.galnezo.host.android.PlaybackService;
import app.galnezo.host.android.TestAudio;
import app.galnezo.start.StandIns;
import app.revera.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.AudioTrack2;
import unnamed.ConfigFlow;
import unnamed.NowPlayingInfo;
import unnamed.SessionManager;
import unnamed.SpotifyIntegration;
import stubs.Stubs;
import stubs.spotify.SignInPage;
import unnamed.ApiProvider;

/** The home-screen widget shows what plays and its buttons drive the player. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PacedAudioTrack.class)
public class NowPlayingWidgetTest {

    /**
     * Releases the queue player before dropping it, and puts the widget info back to an empty,
     * paused NowPlayingInfo with no cover.
     */
    @After
    public void tearDown() {
        if (ConfigFlow.player != null) {
            ConfigFlow.player.release();
        }
        ConfigFlow.player = null;
        ConfigFlow.clearAll();
        NowPlayingWidget.info = new NowPlayingInfo("", "", false, null);
        PlaybackService.player = null;
    }

    /**
     * Creates one widget with the widget_now_playing layout and returns its view; the tests keep
     * this view and read later updates from it.
     */
    private static View placeWidget() {
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(ApplicationProvider.getApplicationContext()));
        return manager.getViewFor(manager.createWidget(NowPlayingWidget.class, R.layout.widget_now_playing));
    }

    /** What the widget shows: title, artist and the play button's icon. */
    private static String shown(View widget) {
        shadowOf(Looper.getMainLooper()).idle();
        // The icon is identified by the drawable's source resource: msp_ic_pause reads as "Pause"
        // and anything else as "Play". A playing song gives, for example, "Alpha / Tester /
        // Pause".
        return ((TextView) widget.findViewById(R.id.widget_title)).getText() + " / " + ((TextView) widget.findViewById(R.id.widget_artist)).getText()
                + " / " + (shadowOf(((ImageView) widget.findViewById(R.id.widget_play)).getDrawable()).getCreatedFromResId() == R.drawable.msp_ic_pause ? "Pause" : "Play");
    }

    private static void tap(View widget, int id) {
        widget.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void pageCallsRun() {
        StandIns.pageCallsRun();
    }

    @Test
    public void theWidgetShowsWhatPlaysAndItsButtonsDriveThePlayer() throws Exception {
        View widget = placeWidget();
        // Before anything plays, the title falls back to the app name and the artist is empty,
        // which leaves two spaces between the slashes.
        assertEquals("Revera /  / Play", shown(widget));
        Context context = ApplicationProvider.getApplicationContext();
        List<AudioTrack2> tracks = new ArrayList<>();
        File cover = new File(context.getCacheDir(), "cover.png");
        // A 64×64 PNG written with desktop ImageIO, so the cover that gets drawn can be recognised
        // by its width of 64.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", cover);
        for (String title : new String[]{"Alpha", "Beta"}) {
            File file = TestAudio.wav(new File(context.getCacheDir(), title + ".wav"), 30);
            // tracks.size() + 1 is read before add, so Alpha gets 1 and Beta gets 2 in both
            // numbered fields.
            tracks.add(new AudioTrack2(tracks.size() + 1, Uri.fromFile(file), title, "Tester", "Tones", 30_000L, Uri.fromFile(cover), "Music/", tracks.size() + 1, false));
        }
        // Starts the queue at index 0, which is Alpha, not shuffled.
        ConfigFlow.playQueue(tracks, 0, false, "Tones", "local:tones");
        // Playback publishes what plays (after the player's events) and the widget is drawn again; the
        // player's own thread waits on the clock, so the wait lets time pass.
        TestAudio.until(() -> shown(widget).equals("Alpha / Tester / Pause"));
        assertEquals("Alpha / Tester / Pause", shown(widget));
        // The song's cover is loaded and drawn in place of the app icon.
        ImageView coverView = widget.findViewById(R.id.widget_cover);
        // Up to 100 polls of 20 ms, about 2 s, draining the looper each time. If no bitmap ever
        // arrives, the cast below fails the test.
        for (int i = 0; i < 100 && !(coverView.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(64, ((BitmapDrawable) coverView.getDrawable()).getBitmap().getWidth());

        // A tap on play pauses the song. Next then moves to Beta, which stays paused.
        tap(widget, R.id.widget_play);
        assertEquals("Alpha / Tester / Play", shown(widget));
        tap(widget, R.id.widget_next);
        assertEquals("Beta / Tester / Play", shown(widget));
    }

    @Test
    public void afterASignOutEmptiedTheQueueTheWidgetNoLongerShowsASongPlaying() throws Exception {
        // Only this test signs in, so it calls Stubs.start itself.
        Stubs.start();
        org.junit.Assert.assertTrue(SignInPage.signIn(ApiProvider.e().getWebView(), ApiProvider.e().e(), "ana"));
        // Up to 3000 rounds of 20 ms; the loop ends early once the session's account id matches.
        for (int i = 0; i < 3000 && !"ana".equals(SpotifyIntegration.session.getAccount().getState().getValue().getId()); i++) Thread.sleep(20);
        View widget = placeWidget();
        Context context = ApplicationProvider.getApplicationContext();
        File file = TestAudio.wav(new File(context.getCacheDir(), "Alpha.wav"), 30);
        List<AudioTrack2> tracks = new ArrayList<>();
        // Uri.EMPTY as the cover, because this test checks only the text.
        tracks.add(new AudioTrack2(1, Uri.fromFile(file), "Alpha", "Tester", "Tones", 30_000L, Uri.EMPTY, "Music/", 1, false));
        ConfigFlow.playQueue(tracks, 0, false, "Tones", "local:tones");
        TestAudio.until(() -> shown(widget).equals("Alpha / Tester / Pause"));
        assertEquals("Alpha / Tester / Pause", shown(widget));

        SessionManager.logout(context);
        // Up to 1000 polls of 20 ms, waiting for the widget to return to its empty look after the
        // logout empties the queue.
        for (int i = 0; i < 1000 && !shown(widget).equals("Revera /  / Play"); i++) Thread.sleep(20);
        assertEquals("Revera /  / Play", shown(widget));
    }

    /** The test device's covers: alpha's opens only on release, beta's once (then no more, as off the network). */
    public static final class Covers extends ContentProvider {
        /**
         * held tells the test that alpha's load has begun, and release lets that load finish. Both
         * are single-use static latches.
         */
        static final CountDownLatch held = new CountDownLatch(1), release = new CountDownLatch(1);
        /**
         * The first open of beta succeeds and any later one throws, so a reload of beta's cover
         * cannot succeed.
         */
        static final AtomicBoolean betaOpened = new AtomicBoolean();

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            if (uri.getLastPathSegment().equals("alpha")) {
                held.countDown();
                try {
                    // Waits at most 20 s. The result of await is ignored, so a timeout still
                    // serves the file.
                    release.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new FileNotFoundException(e.toString());
                }
            } else if (betaOpened.getAndSet(true)) {
                throw new FileNotFoundException("offline");
            }
            // Serves <last segment>.png from the cache dir, which the test writes: alpha 30 px
            // wide, beta 50 px.
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), uri.getLastPathSegment() + ".png"), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * Only openFile is used; the other operations return empty results.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * -1 unless the cover view holds a BitmapDrawable, so a width can be compared even before any
     * cover arrives.
     */
    private static int coverWidth(View widget) {
        Drawable cover = ((ImageView) widget.findViewById(R.id.widget_cover)).getDrawable();
        return cover instanceof BitmapDrawable ? ((BitmapDrawable) cover).getBitmap().getWidth() : -1;
    }

    /** Alpha's cover loads only after Beta's was drawn: it does not take Beta's place, which still shows when Beta is paused. */
    @Test
    public void aLateCoverOfTheSongBeforeDoesNotReplaceTheShownOne() throws Exception {
        Robolectric.setupContentProvider(Covers.class, "test.covers");
        View widget = placeWidget();
        Context context = ApplicationProvider.getApplicationContext();
        for (String name : new String[]{"alpha", "beta"}) {
            int size = name.equals("alpha") ? 30 : 50;
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", new File(context.getCacheDir(), name + ".png"));
        }
        try {
            // Alpha's publish starts a cover load that blocks in openFile. Waiting on held makes
            // sure that load is in flight before Beta is published.
            NowPlayingWidget.publish(context, new NowPlayingInfo("Alpha", "Tester", true, "content://test.covers/alpha"));
            assertTrue(Covers.held.await(20, TimeUnit.SECONDS));
            NowPlayingWidget.publish(context, new NowPlayingInfo("Beta", "Tester", true, "content://test.covers/beta"));
            // Beta's 50 px cover is drawn while Alpha's load is still blocked.
            TestAudio.until(() -> coverWidth(widget) == 50);
            Covers.release.countDown();
            // Releases Alpha's load and waits until no thread named widget-cover remains, so the
            // late result has arrived before the checks.
            TestAudio.until(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("widget-cover")));
            shadowOf(Looper.getMainLooper()).idle();
            // Same cover URI with playing set to false. A second open of beta would throw, so a
            // width of 50 below means the earlier cover is still shown.
            NowPlayingWidget.publish(context, new NowPlayingInfo("Beta", "Tester", false, "content://test.covers/beta"));
            assertEquals("Beta / Tester / Play", shown(widget));
            assertEquals(50, coverWidth(widget));
        } finally {
            // Counted down again in case the test failed before release; the static cover fields
            // are cleared so later tests start without a cover.
            Covers.release.countDown();
            NowPlayingWidget.cover = null;
            NowPlayingWidget.coverKey = null;
        }
    }

    @Test
    public void aBlankTitleShowsTheAppName() {
        // Set before the widget is placed, so its first drawing uses a title of a single space,
        // which counts as blank.
        NowPlayingWidget.info = new NowPlayingInfo(" ", "", false, null);
        assertEquals("Revera", ((TextView) placeWidget().findViewById(R.id.widget_title)).getText().toString());
    }
}
