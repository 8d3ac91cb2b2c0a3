package app.galnezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetwork;

import stubs.Stubs;
import stubs.spotify.SignInPage;
import unnamed.ApiProvider;
import unnamed.LibraryOutbox;
import unnamed.Log2;
import unnamed.NetworkCallbackAdapter;
import unnamed.SignInController;
import unnamed.SpotifyIntegration;

/**
 * Library edits left by an older build are merged into the outbox book at start and kept while
 * they cannot be sent; a network coming up makes the outbox try again, and signed in it sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryOutboxTest {
    @BeforeClass
    public static void standIns() {
        Stubs.start();
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60000; // a sign-in on a loaded machine
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean wake(Application app) {
        for (ConnectivityManager.NetworkCallback callback
                : shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()) {
            if (callback instanceof NetworkCallbackAdapter) {
                callback.onAvailable(ShadowNetwork.newInstance(1));
                return true;
            }
        }
        return false;
    }

    private static int notSent() {
        synchronized (Log2.entries) {
            return (int) Log2.entries.stream().filter(line -> line.contains("outbox: not sent")).count();
        }
    }

    private static boolean fetchedSinceTheLastFailure() {
        synchronized (Log2.entries) {
            int failed = 0;
            for (int i = 0; i < Log2.entries.size(); i++) if (Log2.entries.get(i).contains("outbox: not sent")) failed = i;
            return Log2.entries.subList(failed, Log2.entries.size()).stream().anyMatch(line -> line.contains("library: sync"));
        }
    }

    private static void awaitNotSent(int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (notSent() < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(count, notSent());
    }

    @Test
    public void queuedEditsAreKeptAndTriedAgainWhenTheNetworkComesUp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        SharedPreferences outbox = app.getSharedPreferences("library_outbox", 0);
        outbox.edit().putString("book", "[{\"uri\":\"spotify:track:a\",\"saved\":true}]")
                .putString("pending", "[{\"uri\":\"spotify:track:b\",\"saved\":false}]").commit();
        app.getSharedPreferences("galnezo_prefs", 0).edit().putBoolean("LoggedIn", true).commit();
        // Start again with the stored edits and no queue yet.
        LibraryOutbox.setQueue(null);
        int before = notSent();
        ((GalnezoApplication) app).onCreate();

        // Signed out, nothing can be sent: the edits stay in the stored book.
        awaitNotSent(before + 1);
        assertEquals("[{\"uri\":\"spotify:track:a\",\"saved\":true},{\"uri\":\"spotify:track:b\",\"saved\":false}]",
                outbox.getString("book", null));
        assertFalse(outbox.contains("pending"));

        assertTrue(wake(app));
        awaitNotSent(before + 2);
        assertEquals(2, LibraryOutbox.getQueue().getBook().getEdits().size());

        // Signed in on the stand-in, the next wake sends both edits and the stored book empties.
        SignInController page = ApiProvider.e();
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ana"));
        await(() -> SpotifyIntegration.session.getAccount().getState().getValue().getId().equals("ana"));
        assertTrue(wake(app));
        await(() -> "[]".equals(outbox.getString("book", null)));
        assertTrue(Stubs.REQUESTS.contains("PUT api.spotify.com /v1/me/tracks?ids=a"));
        assertTrue(Stubs.REQUESTS.contains("DELETE api.spotify.com /v1/me/tracks?ids=b"));

        // A follow of a playlist the server does not know is refused: it and the edits after it stay; the
        // library is fetched again for the edit sent before it.
        java.util.List<kotlinx.serialization.json.JsonElement> edits = LibraryOutbox.getQueue().getBook().getEdits();
        edits.add(kotlinx.serialization.json.Json.Default.parseToJsonElement("{\"uri\":\"spotify:track:d\",\"saved\":true}"));
        edits.add(kotlinx.serialization.json.Json.Default.parseToJsonElement("{\"uri\":\"spotify:playlist:gone\",\"saved\":true}"));
        edits.add(kotlinx.serialization.json.Json.Default.parseToJsonElement("{\"uri\":\"spotify:track:c\",\"saved\":true}"));
        int failures = notSent();
        assertTrue(wake(app));
        awaitNotSent(failures + 1);
        assertEquals(2, edits.size());
        assertTrue(Stubs.REQUESTS.contains("PUT api.spotify.com /v1/me/tracks?ids=d"));
        assertTrue(Stubs.REQUESTS.contains("PUT api.spotify.com /v1/playlists/gone/followers"));
        assertFalse(Stubs.REQUESTS.contains("PUT api.spotify.com /v1/me/tracks?ids=c"));
        await(LibraryOutboxTest::fetchedSinceTheLastFailure);
    }
}
