package app.galnezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLayoutResult;

import app.galnezo.start.Screen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubs.Stubs;
import unnamed.LibrarySync;

/**
 * On the Spotify stand-in: a playlist page follows the playlist, and on a playlist of
 * your own sorts, finds and removes a song (Undo keeps it; else the stand-in loses it and the page
 * after, also when the person leaves the page before the Undo goes) through the song's menu.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContextPageTest {
    @BeforeClass
    public static void standIns() {
        Stubs.start();
    }

    /** Compose's main dispatch, which Robolectric's looper reset between tests drops (Screen.restartComposeMain). */
    @Before
    public void restartComposeMain() throws ReflectiveOperationException {
        Screen.restartComposeMain();
        Stubs.REQUESTS.clear(); // awaitRequest waits for this test's requests, not an earlier test's (another class moves in Morning Drive too)
    }

    /** Opens the link and waits until the page shows name and the other text. */
    static void open(ActivityController<MainActivity> controller, Screen screen, String link, String name, String other) throws InterruptedException {
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(controller.get(), MainActivity.class));
        long deadline = System.currentTimeMillis() + 30000;
        while (!(screen.texts().contains(name) && screen.texts().contains(other)) && System.currentTimeMillis() < deadline) {
            Screen.idle(50);
        }
        assertTrue(screen.texts().toString(), screen.texts().contains(name) && screen.texts().contains(other));
    }

    /** Set up and signed in as user, the update dialog (the GitHub stand-in's newer release) closed. */
    static Screen signedIn(ActivityController<MainActivity> controller, String user) throws Exception {
        Screen screen = new Screen(controller.get());
        SpotifyLinkTest.setUpSignedIn(controller.get(), screen, user);
        while (!screen.texts().contains("1.0.7")) Screen.idle(50);
        Screen.idle(2000);
        screen.back();
        Screen.idle(500);
        assertFalse(screen.texts().contains("1.0.7"));
        return screen;
    }

    static void awaitRequest(String request) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60000; // after a sign-in (ShowPageTest), up to a minute on a loaded machine
        while (!Stubs.REQUESTS.contains(request) && System.currentTimeMillis() < deadline) {
            Screen.idle(50);
        }
        assertTrue(request, Stubs.REQUESTS.contains(request));
    }

    /**
     * Waits until the first text [text] on the activity's screen shows whole on one line inside the
     * window, as a person reads it (not squeezed into a column the window leaves no width for).
     */
    static void awaitOnOneLine(Activity activity, String text) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        View decor = activity.getWindow().getDecorView();
        // A frame is drawn, which lays the screen out (Robolectric draws none of its own).
        while (!onOneLine(decor, text) && System.currentTimeMillis() < deadline) {
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            Screen.idle(50);
        }
        assertTrue(text + " whole on one line in the window", onOneLine(decor, text));
    }

    private static boolean onOneLine(View view, String text) {
        if (view instanceof ViewRootForTest) {
            SemanticsNode node = firstText(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
            if (node == null) return false;
            List<TextLayoutResult> layouts = new ArrayList<>();
            node.getConfig().get(SemanticsActions.INSTANCE.getGetTextLayoutResult()).getAction().invoke(layouts);
            Rect bounds = node.getBoundsInRoot();
            // Whole: its bounds in the window are not clipped by the page's scroll (its end under the tab bar).
            return !layouts.isEmpty() && layouts.get(0).getLineCount() == 1 && bounds.getWidth() > 0 && bounds.getLeft() >= 0 && bounds.getRight() <= view.getWidth()
                    && bounds.getHeight() >= node.getLayoutInfo().getHeight();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (onOneLine(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static SemanticsNode firstText(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) if (s.getText().equals(text)) return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = firstText(child, text);
            if (found != null) return found;
        }
        return null;
    }

    /** On a phone (the start's 320 dp window): the page's title, Play and Shuffle show under the cover, each whole on a line, an album's too. */
    @Test
    public void aPlaylistPagesTitlePlayAndShuffleShowWholeOnAPhone() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = signedIn(controller, "ana");
        open(controller, screen, "https://open.spotify.com/playlist/playlist00000000000003", "Indie Mix", "Shuffle");
        for (String text : new String[] {"Indie Mix", "Play", "Shuffle"}) awaitOnOneLine(controller.get(), text);
        // An album whose title takes two lines: Play and Shuffle still show in the first screen.
        open(controller, screen, "https://open.spotify.com/album/album00000000000000002", "Paper Harbour", "Shuffle");
        for (String text : new String[] {"Play", "Shuffle"}) awaitOnOneLine(controller.get(), text);
    }

    @Test
    public void aPlaylistPageFollowsMovesSortsFindsRemovesWithUndoAndDeletes() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = signedIn(controller, "ana");

        // Deep Focus is someone else's, not in Ana's library: Follow sends the follow through the outbox.
        open(controller, screen, "https://open.spotify.com/playlist/playlist00000000000004", "Deep Focus", "Follow");
        long version = LibrarySync.version.getValue();
        assertTrue(screen.texts().toString(), screen.tap("Follow"));
        Screen.idle(200);
        assertTrue(screen.texts().toString(), screen.texts().contains("Following"));
        awaitRequest("PUT api.spotify.com /v1/playlists/playlist00000000000004/followers");
        // The outbox fetches the library after it sent (LibrarySync.version): the next page opens after that.
        long fetched = System.currentTimeMillis() + 30000;
        while (LibrarySync.version.getValue() == version && System.currentTimeMillis() < fetched) Screen.idle(50);

        // Morning Drive is Ana's own: no follow, but each song can be removed.
        open(controller, screen, "https://open.spotify.com/playlist/playlist00000000000001", "Morning Drive", "Share");
        List<String> texts = screen.texts();
        assertFalse(texts.contains("Follow") || texts.contains("Following"));
        // In the custom order a row moves up a place, on the page and on the stand-in's playlist.
        long shown = System.currentTimeMillis() + 30000;
        while (!screen.texts().contains("Move Slow Honey up") && System.currentTimeMillis() < shown) Screen.idle(100);
        assertTrue(screen.texts().toString(), screen.tap("Move Slow Honey up"));
        awaitRequest("PUT api.spotify.com /v1/playlists/playlist00000000000001/tracks");
        texts = screen.texts();
        assertTrue(texts.toString(), texts.indexOf("Slow Honey") < texts.indexOf("Harbour Lights"));
        assertTrue(screen.tap("Title"));
        Screen.idle(200);
        texts = screen.texts();
        assertTrue(texts.toString(), texts.indexOf("Paper Boats") < texts.indexOf("Slow Honey"));
        assertTrue(screen.type("harbour"));
        Screen.idle(200);
        assertFalse(screen.texts().contains("Aurora Road"));

        assertTrue(screen.tap("More options: Harbour Lights"));
        Screen.idle(500);
        assertTrue(screen.texts().toString(), screen.tap("Remove from this playlist"));
        Screen.idle(500);
        assertFalse(screen.texts().toString(), screen.texts().contains("Harbour Lights"));
        assertTrue(screen.tap("Undo"));
        Screen.idle(300);
        assertTrue(screen.texts().contains("Harbour Lights"));

        assertTrue(screen.tap("More options: Harbour Lights"));
        Screen.idle(500);
        assertTrue(screen.tap("Remove from this playlist"));
        Screen.idle(6000);
        awaitRequest("DELETE api.spotify.com /v1/playlists/playlist00000000000001/tracks");
        Screen.idle(2000);
        texts = screen.texts();
        assertFalse(texts.contains("Harbour Lights"));
        assertEquals(texts.toString(), 1, texts.stream().filter(t -> t.startsWith("More options")).count());

        // Deleting the playlist asks first (LeaveConfirmDialog's delete message), then unfollows it.
        assertTrue(screen.tap("Delete playlist"));
        Screen.idle(300);
        assertTrue(screen.texts().toString(), screen.texts().contains("Delete Morning Drive?"));
        assertTrue(screen.tap("Delete playlist"));
        awaitRequest("DELETE api.spotify.com /v1/playlists/playlist00000000000001/followers");
    }

    @Test
    public void aRemovalStandsWhenThePersonLeavesThePageBeforeTheUndoGoes() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = signedIn(controller, "ana");
        open(controller, screen, "https://open.spotify.com/playlist/playlist00000000000002", "Low Tide", "Delete playlist");
        assertTrue(screen.tap("More options: Low Tide"));
        Screen.idle(500);
        assertTrue(screen.texts().toString(), screen.tap("Remove from this playlist"));
        Screen.idle(300);
        screen.back();
        awaitRequest("DELETE api.spotify.com /v1/playlists/playlist00000000000002/tracks");
    }

    @Test
    public void aSongPlayedWhileTheUndoShowsQueuesThePageWithoutTheRemovedRow() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = signedIn(controller, "ana");
        open(controller, screen, "https://open.spotify.com/playlist/playlist00000000000002", "Rainy Sundays", "Delete playlist");
        List<String> rows = screen.texts().stream().filter(t -> t.startsWith("More options: ")).map(t -> t.substring(14)).collect(java.util.stream.Collectors.toList());
        assertTrue(rows.toString(), rows.size() >= 2);
        // The last row goes (another test here removes the first), and the first is played while the Undo shows.
        String removed = rows.get(rows.size() - 1);
        assertTrue(screen.tap("More options: " + removed));
        Screen.idle(500);
        assertTrue(screen.texts().toString(), screen.tap("Remove from this playlist"));
        Screen.idle(300);
        assertTrue(screen.tap(rows.get(0)));
        Screen.idle(300);
        List<String> queued = unnamed.ServiceLocator.getPlayerHost().queue.getValue().stream().map(s -> s.getTitle()).collect(java.util.stream.Collectors.toList());
        assertTrue(queued.toString(), queued.contains(rows.get(0)) && !queued.contains(removed));
        awaitRequest("DELETE api.spotify.com /v1/playlists/playlist00000000000002/tracks");
    }

    @Test
    public void aPagesSortAndFindStayWhileAnotherPageIsOverIt() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = signedIn(controller, "ana");
        open(controller, screen, "https://open.spotify.com/playlist/playlist00000000000001", "Slow Honey", "Paper Boats");
        assertTrue(screen.tap("Title"));
        assertTrue(screen.type("the lanterns"));
        open(controller, screen, "https://open.spotify.com/playlist/playlist00000000000004", "Deep Focus", "Undertow");
        screen.back();
        screen.awaitText("Morning Drive");
        List<String> texts = screen.texts();
        assertTrue(texts.toString(), texts.contains("the lanterns") && !texts.contains("Slow Honey"));
        assertTrue(screen.type(""));
        screen.awaitText("Slow Honey");
        texts = screen.texts();
        assertTrue(texts.toString(), texts.indexOf("Paper Boats") < texts.indexOf("Slow Honey"));
        // The find field's blinking cursor asks for frames while it shows: the page goes before the test ends.
        screen.back();
        Screen.idle(500);
    }
}
