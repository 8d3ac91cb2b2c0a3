/*
 * Checks that GalnezoApplication.onCreate starts WatchLink's server when the "pass_watch_link"
 * preferences hold a secret, stores the port it bound under "port", and accepts a loopback
 * connection. It also checks that no server starts without a secret, and that a stored port
 * already in use gives way to another. The server shows up in the static WatchLink.linkServer,
 * which the tests poll, and closeTheLink stops it and clears it after each test.
 */
package app.galnezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.WatchLink;

/** With a paired watch's secret stored, the start opens the watch link, which takes connections. */
@RunWith(RobolectricTestRunner.class)
public class WatchLinkTest {
    @After
    public void closeTheLink() throws Exception {
        // stopped is set before the socket is closed, and the static is then cleared, so the next
        // test's null check and awaitLinkPort begin afresh.
        if (WatchLink.linkServer != null) {
            WatchLink.linkServer.stopped = true;
            WatchLink.linkServer.serverSocket.close();
            WatchLink.linkServer = null;
        }
    }

    /**
     * Polls every 20 ms for up to 5 s. If the server never appears, the dereference below throws
     * NullPointerException and fails the test.
     */
    private static int awaitLinkPort() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (WatchLink.linkServer == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        return WatchLink.linkServer.serverSocket.getLocalPort();
    }

    @Test
    public void aPairedWatchFindsTheLinkOpenOnItsStoredPort() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        SharedPreferences link = app.getSharedPreferences("pass_watch_link", 0);
        // commit writes synchronously, so onCreate below already reads the secret.
        link.edit().putString("secret", "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA").commit();
        ((GalnezoApplication) app).onCreate();

        int port = awaitLinkPort();
        // The port the server bound must be the one written back to the preferences.
        assertEquals(port, link.getInt("port", 0));
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
            // A link that never answers ends in a SocketTimeoutException after 5 s instead of
            // hanging the test.
            socket.setSoTimeout(5000);
            InputStream in = socket.getInputStream();
            // The link took the connection and handed it on: it answers (here by closing).
            assertEquals(-1, in.read());
        }
    }

    @Test
    public void withoutASecretNoLinkOpensAndATakenPortGivesWayToAFreeOne() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The app started without a paired watch's secret: no link.
        Thread.sleep(200);
        // Only the app's own start has run at this point, with no secret stored.
        assertNull(WatchLink.linkServer);

        // Port 0 binds any free port. The socket stays open for the whole block, so the stored
        // port is busy when onCreate runs.
        try (ServerSocket taken = new ServerSocket(0)) {
            SharedPreferences link = app.getSharedPreferences("pass_watch_link", 0);
            link.edit().putString("secret", "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA")
                    .putInt("port", taken.getLocalPort()).commit();
            ((GalnezoApplication) app).onCreate();

            int port = awaitLinkPort();
            // The link bound a different port and wrote that one back over the taken port.
            assertNotEquals(taken.getLocalPort(), port);
            assertEquals(port, link.getInt("port", 0));
        }
    }
}
