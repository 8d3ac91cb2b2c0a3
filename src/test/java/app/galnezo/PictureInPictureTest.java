/*
 * Checks that leaving MainActivity while a song plays opens picture-in-picture only once song PiP
 * is turned on, and that the window's buttons control the player. The PacedAudioTrack and
 * PipWindow shadows stand in for the framework classes. The PipWindow shadow pulled from the
 * activity exposes the window's buttons. ConfigFlow keeps the player in a static field that
 * outlives the activity, so tearDown releases and clears it after each test.
 */
package app.galnezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.RemoteAction;
import android.content.res.Configuration;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import app.galnezo.host.android.PacedAudioTrack;
import app.galnezo.host.android.PipWindow;
import app.galnezo.host.android.TestAudio;
import app.galnezo.start.Screen;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import unnamed.AudioTrack2;
import unnamed.ConfigFlow;
import unnamed.PipPreferences;

/** Signed in, with song PiP on and a song playing, leaving the app opens the song's window. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PacedAudioTrack.class, PipWindow.class})
public class PictureInPictureTest {
    @After
    public void tearDown() {
        // The player is released before the field is cleared, so a later test builds a new one.
        if (ConfigFlow.player != null) ConfigFlow.player.release();
        ConfigFlow.player = null;
        ConfigFlow.clearAll();
    }

    // Returns the button titles in the window's order, so a whole row can be compared as one list.
    private static List<String> titles(PipWindow window) {
        List<String> titles = new ArrayList<>();
        for (RemoteAction action : window.buttons()) titles.add(action.getTitle().toString());
        return titles;
    }

    @Test
    public void leavingWhileASongPlaysOpensItsWindowWhoseButtonsDriveThePlayer() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("galnezo_prefs", 0).edit().putBoolean("LoggedIn", true).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Shadow.extract returns the PipWindow shadow tied to this activity, which records what
        // the activity puts in its window.
        PipWindow window = Shadow.extract(controller.get());

        // Song PiP is off: leaving does not ask for a window.
        File tone = TestAudio.wav(new File(app.getCacheDir(), "Tone.wav"), 30);
        // Queues one track and plays it from index 0.
        ConfigFlow.playQueue(List.of(new AudioTrack2(1L, Uri.fromFile(tone), "Tone", "Tester", "Tones", 30_000L, Uri.EMPTY, "Music/", 1, false)),
                0, false, "Tones", "local:tones");
        // Playback starts asynchronously, so the test waits until the player reports it is playing
        // before it leaves the app.
        TestAudio.until(() -> ConfigFlow.player.isPlaying());
        // userLeaving() sends the leave-hint callback, the point where the activity may ask for a
        // window.
        controller.userLeaving();
        assertFalse(controller.get().isInPictureInPictureMode());

        // The preference is switched on without recreating the activity, so the second leave shows
        // it is read at the moment of leaving.
        PipPreferences.setSongPipEnabled(app, true);
        controller.userLeaving();
        assertTrue(controller.get().isInPictureInPictureMode());
        controller.pause();
        // The mode change is reported by hand through the shadow, after the pause a leaving
        // activity goes through.
        window.modeChanged(true);
        Screen.idle(500);
        assertEquals(List.of("Previous", "Pause", "Next"), titles(window));
        // The square window reaches the activity as a new size; the same activity goes on in it.
        Configuration small = new Configuration(controller.get().getResources().getConfiguration());
        // The chained assignment sets the width, height and smallest width to the same 240dp.
        small.screenWidthDp = small.screenHeightDp = small.smallestScreenWidthDp = 240;
        controller.configurationChange(small);

        // The window's Pause reaches the player through the PIP_CONTROL receiver; the button turns to Play.
        window.buttons().get(1).getActionIntent().send();
        TestAudio.until(() -> !ConfigFlow.player.isPlaying());
        Screen.idle(500);
        assertEquals(List.of("Previous", "Play", "Next"), titles(window));
    }
}
