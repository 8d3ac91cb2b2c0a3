package app.galnezo.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.galnezo.MainActivity;
import app.galnezo.start.Screen;
import app.galnezo.start.StandIns;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.Stubs;
import unnamed.PlaybackController;

/** Signed in to Spotify, an Apple Music album link is read from iTunes, found on Spotify by its name and opened; a Deezer song link plays the song. */
@RunWith(RobolectricTestRunner.class)
public class CatalogLinkTest {
    @BeforeClass
    public static void standIns() {
        Stubs.start();
    }

    /** A catalog link tapped in another app (a browser) opens this app: the manifest's VIEW filter names every catalog host. */
    @Test
    public void aCatalogLinkTappedElsewhereOpensTheApp() {
        for (String host : unnamed.HostList.INSTANCE.getHosts().keySet()) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + host + "/album/7100010")).addCategory(Intent.CATEGORY_BROWSABLE);
            ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
            assertEquals(host, MainActivity.class.getName(), found == null ? null : found.activityInfo.name);
        }
    }

    @Test
    public void anAppleMusicAlbumLinkOpensTheSpotifyAlbum() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Screen screen = new Screen(activity);
        app.galnezo.SpotifyLinkTest.setUpSignedIn(activity, screen, "ana");
        // The catalog asks Spotify once the session is signed in.
        long signedIn = System.currentTimeMillis() + 60000;
        while (!unnamed.ScriptCatalog.isLoggedIn() && System.currentTimeMillis() < signedIn) {
            Screen.idle(100);
        }

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://music.apple.com/us/album/northern-lights/7100010"))
                .setClass(activity, MainActivity.class));
        long deadline = System.currentTimeMillis() + 60000;
        while (!screen.texts().contains("Borealis") && System.currentTimeMillis() < deadline) {
            Screen.idle(200);
        }
        List<String> texts = screen.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Northern Lights", "Aurora Road", "Borealis")));
        assertTrue(Stubs.REQUESTS.toString(), Stubs.REQUESTS.contains("GET itunes.apple.com /lookup?id=7100010&country=US"));
        assertTrue(Stubs.REQUESTS.contains("GET api.spotify.com /v1/search?q=Northern+Lights&type=track,artist,album,playlist&offset=0&limit=10"));

        // A Deezer song link is read through the bundled deezer script and plays that song's Spotify track.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.deezer.com/us/track/7100011"))
                .setClass(activity, MainActivity.class));
        deadline = System.currentTimeMillis() + 60000;
        while (!PlaybackController.currentTrackId.equals("track00000000000000001") && System.currentTimeMillis() < deadline) {
            Screen.idle(200);
        }
        assertEquals("track00000000000000001", PlaybackController.currentTrackId);
        assertTrue(Stubs.REQUESTS.contains("GET api.deezer.com /track/7100011"));

        // From the home, an iTunes link (its album's id after "id") opens the same album.
        assertTrue(screen.tap(activity.getString(app.revera.R.string.navigationbar_musicappitems_home_title)));
        Screen.idle(500);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://itunes.apple.com/us/album/northern-lights/id7100010"))
                .setClass(activity, MainActivity.class));
        deadline = System.currentTimeMillis() + 60000;
        while (!screen.texts().contains("Borealis") && System.currentTimeMillis() < deadline) {
            Screen.idle(200);
        }
        assertTrue(screen.texts().toString(), screen.texts().contains("Borealis"));

        // The first album link again opens the album, and hands the player no song (it was handed the album's id as a song's).
        if (screen.texts().contains("1.0.7")) screen.back(); // the app-update dialog, which a tap outside does not close
        Screen.idle(500);
        assertTrue(screen.tap(activity.getString(app.revera.R.string.navigationbar_musicappitems_home_title)));
        Screen.idle(500);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://music.apple.com/us/album/northern-lights/7100010"))
                .setClass(activity, MainActivity.class));
        deadline = System.currentTimeMillis() + 20000;
        while (!screen.texts().contains("Borealis") && System.currentTimeMillis() < deadline) {
            Screen.idle(200);
        }
        assertTrue(screen.texts().toString(), screen.texts().contains("Borealis"));
        assertEquals("track00000000000000001", PlaybackController.currentTrackId);

        // A Spotify song link opened while an earlier Deezer song link is still being looked up plays the later song.
        // The stand-in holds its answer to the Deezer song (under another of its links, which the catalog has not seen) until the Spotify song plays (a slow answer).
        com.sun.net.httpserver.HttpHandler deezer = StandIns.of("api.deezer.com");
        java.util.concurrent.CountDownLatch played = new java.util.concurrent.CountDownLatch(1);
        Stubs.serve("api.deezer.com", ex -> {
            try {
                played.await(20, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
            deezer.handle(ex);
        });
        try {
            int asked = Stubs.REQUESTS.size();
            controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.deezer.com/en/track/7100011")).setClass(activity, MainActivity.class));
            deadline = System.currentTimeMillis() + 20000;
            while (Stubs.REQUESTS.lastIndexOf("GET api.deezer.com /track/7100011") < asked && System.currentTimeMillis() < deadline) Screen.idle(100);
            assertTrue(Stubs.REQUESTS.toString(), Stubs.REQUESTS.lastIndexOf("GET api.deezer.com /track/7100011") >= asked);
            controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://open.spotify.com/track/track00000000000000002")).setClass(activity, MainActivity.class));
            deadline = System.currentTimeMillis() + 20000;
            while (!PlaybackController.currentTrackId.equals("track00000000000000002") && System.currentTimeMillis() < deadline) Screen.idle(100);
            assertEquals("track00000000000000002", PlaybackController.currentTrackId);
            played.countDown();
            // The Deezer song's lookup ends after the later song played: that song stays.
            deadline = System.currentTimeMillis() + 5000;
            while (PlaybackController.currentTrackId.equals("track00000000000000002") && System.currentTimeMillis() < deadline) Screen.idle(100);
            assertEquals("track00000000000000002", PlaybackController.currentTrackId);
        } finally {
            played.countDown();
            Stubs.serve("api.deezer.com", deezer);
        }
    }
}
