package app.galnezo.start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import stubs.Stubs;
import unnamed.AppServices;
import unnamed.SpotifyWebClient;

/** A test's hand on the stand-ins: the handler serving a host (to wrap it, and to serve it again after), or a held answer. */
public final class StandIns {
    private StandIns() {
    }

    /** The handler that serves host now. */
    @SuppressWarnings("unchecked")
    public static HttpHandler of(String host) throws ReflectiveOperationException {
        Field field = Stubs.class.getDeclaredField("HOSTS");
        field.setAccessible(true);
        return ((Map<String, HttpHandler>) field.get(null)).get(host);
    }

    /** Has host's stand-in hold its answer to the first request whose address or body holds text until release; returns that stand-in. */
    public static HttpHandler hold(String host, String text, CountDownLatch held, CountDownLatch release) throws ReflectiveOperationException {
        HttpHandler standIn = of(host);
        AtomicBoolean first = new AtomicBoolean(true);
        Stubs.serve(host, ex -> {
            byte[] body = ex.getRequestBody().readAllBytes();
            ex.setStreams(new ByteArrayInputStream(body), null);
            if ((ex.getRequestURI() + new String(body, StandardCharsets.UTF_8)).contains(text) && first.getAndSet(false)) {
                held.countDown();
                try {
                    release.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            standIn.handle(ex);
        });
        return standIn;
    }

    /**
     * A test ends with this: while a request of the web client holds its token lock (asking the web player's page
     * for a token), the main looper runs what waits on it. Robolectric drops that when a test ends, and an ask whose
     * call into the page is dropped never ends: it would hold the lock, and so every later sign-in of the class.
     */
    public static void pageCallsRun() {
        SpotifyWebClient client = AppServices.spotifyClient;
        if (client != null && client.getTokenMutex().isLocked()) shadowOf(Looper.getMainLooper()).idle();
    }
}
