package com.music.spotui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.galnezo.host.android.PlaybackService;
import app.galnezo.host.android.QueuePlayer;
import app.revera.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.NowPlayingInfo;

/** J56: the home-screen widget shows what plays and its buttons drive the player. */
@RunWith(RobolectricTestRunner.class)
public class NowPlayingWidgetTest {

    @After
    public void tearDown() {
        NowPlayingWidget.info = new NowPlayingInfo("", "", false, null);
        PlaybackService.player = null;
    }

    private static View placeWidget() {
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(ApplicationProvider.getApplicationContext()));
        return manager.getViewFor(manager.createWidget(NowPlayingWidget.class, R.layout.widget_now_playing));
    }

    private static void tap(View widget, int id) {
        widget.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theWidgetShowsNowPlayingAndItsButtonsDriveThePlayer() {
        QueuePlayer player = new QueuePlayer();
        player.play();
        PlaybackService.player = player;
        NowPlayingWidget.info = new NowPlayingInfo("Title", "Artist", true, null);
        View widget = placeWidget();
        assertEquals("Title", ((TextView) widget.findViewById(R.id.widget_title)).getText().toString());
        assertEquals("Artist", ((TextView) widget.findViewById(R.id.widget_artist)).getText().toString());

        tap(widget, R.id.widget_play);
        assertFalse(player.getPlayWhenReady());
        tap(widget, R.id.widget_next);
        assertEquals(1, player.getCurrentMediaItemIndex());
    }

    @Test
    public void aBlankTitleShowsTheAppName() {
        NowPlayingWidget.info = new NowPlayingInfo(" ", "", false, null);
        assertEquals("Revera", ((TextView) placeWidget().findViewById(R.id.widget_title)).getText().toString());
    }
}
