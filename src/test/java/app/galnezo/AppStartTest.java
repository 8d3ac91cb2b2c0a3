/*
 * Boots the manifest's application under Robolectric, with network stubs started once for the
 * class, and checks what its onCreate set up. The first test rebuilds the bundled operation hashes
 * from the resource and compares them with the client's. It then idles the main looper until the
 * extension host's start job completes. The second test signs in, clears the account as a fresh
 * start would, and posts a DelayedLoginTask. The account returns only after the app's clock moves
 * 4 s.
 */
package app.galnezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.galnezo.start.StandIns;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Stubs;
import stubs.spotify.SignInPage;
import unnamed.ApiProvider;
import unnamed.AppState;
import unnamed.DelayedLoginTask;
import unnamed.SignInController;
import unnamed.SpotifyIntegration;
import unnamed.SpotifySession;

/** Boots the manifest's application and checks what its onCreate set up. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void standIns() {
        Stubs.start();
    }

    private static String account() {
        // The session's current account id; an empty string means no account.
        return SpotifyIntegration.session.getAccount().getState().getValue().getId();
    }

    @After
    public void pageCallsRun() {
        StandIns.pageCallsRun();
    }

    @Test
    public void onCreateBuildsTheSpotifyClientFromTheBundledOpsAndAppliesTheExtensions() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        assertTrue(app instanceof GalnezoApplication);

        // No files/spotify/gql-ops.json yet, so the client runs on the bundled operations.
        Map<String, String> bundled = new HashMap<>();
        // The resource's "operations" object maps each operation name to an object with a "hash";
        // this builds the name-to-hash map that the client must equal key for key.
        try (InputStream in = AppStartTest.class.getResourceAsStream("/spotify/gql-ops.json")) {
            JsonObject operations = JsonElementKt.getJsonObject(JsonElementKt.getJsonObject(
                    Json.Default.parseToJsonElement(new String(in.readAllBytes(), StandardCharsets.UTF_8)))
                    .get("operations"));
            for (Map.Entry<String, JsonElement> op : operations.entrySet()) {
                bundled.put(op.getKey(), JsonElementKt.getJsonPrimitive(
                        JsonElementKt.getJsonObject(op.getValue()).get("hash")).getContent());
            }
        }
        assertTrue(SpotifyIntegration.INSTANCE.isInitialized());
        assertEquals(bundled, SpotifyIntegration.INSTANCE.getClient().getOps().getHashes());

        // The extension host points at files/extensions; its start job runs on the main looper.
        assertTrue(AppState.isReady());
        assertEquals(new File(app.getFilesDir(), "extensions"), AppState.extensionsDir());
        // Completing the start job may take work off the main thread, so the loop sleeps and idles
        // again, for up to 5 s of real time.
        shadowOf(Looper.getMainLooper()).idle();
        long deadline = System.currentTimeMillis() + 5000;
        while (!AppState.extensionsReady.isCompleted() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // audioReady has no wait of its own and is checked once the loop has ended.
        assertTrue(AppState.audioReady.isCompleted());
        assertTrue(AppState.extensionsReady.isCompleted());
    }

    @Test
    public void theAutomaticLoginSignsInFromTheSessionCookieTheWebPlayerKept() throws Exception {
        SignInController page = ApiProvider.e();
        assertTrue(SignInPage.signIn(page.getWebView(), page.e(), "ben"));
        // The sign-in may take up to 60 s of real time before the session shows the account.
        long deadline = System.currentTimeMillis() + 60000;
        while (!account().equals("ben") && System.currentTimeMillis() < deadline) Thread.sleep(20);
        // A new start: the session knows no account, only the page's cookie is left.
        SpotifySession session = SpotifyIntegration.session;
        // An Account with an empty id stands for a session after a restart; only the page's cookie
        // still holds the sign-in.
        session.getAccount().getState().setValue(new SpotifySession.Account(""));

        // The 4 000 ms delay runs on the app's looper clock, not on real time.
        session.getHandler().post(new DelayedLoginTask(session, 4_000L));
        // Real time passes, but the looper clock has not moved, so the delayed login has not run
        // yet.
        Thread.sleep(500);
        assertEquals("", account());
        // 4 s later on the app's clock the session signs in from the cookie.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        // Signing in from the cookie can take more real time after the task fires.
        deadline = System.currentTimeMillis() + 60000;
        while (!account().equals("ben") && System.currentTimeMillis() < deadline) Thread.sleep(20);
        assertEquals("ben", account());
    }
}
