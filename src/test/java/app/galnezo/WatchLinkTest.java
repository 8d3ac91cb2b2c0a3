package app.galnezo;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.WatchLink;

/** J3: with a paired watch's secret stored, the start opens the watch link, which takes connections. */
@RunWith(RobolectricTestRunner.class)
public class WatchLinkTest {
    @Test
    public void aPairedWatchFindsTheLinkOpenOnItsStoredPort() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        SharedPreferences link = app.getSharedPreferences("pass_watch_link", 0);
        link.edit().putString("secret", "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA").commit();
        ((GalnezoApplication) app).onCreate();

        long deadline = System.currentTimeMillis() + 5000;
        while (WatchLink.linkServer == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        int port = WatchLink.linkServer.serverSocket.getLocalPort();
        assertEquals(port, link.getInt("port", 0));
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
            socket.setSoTimeout(5000);
            InputStream in = socket.getInputStream();
            // The link took the connection and handed it on: it answers (here by closing).
            assertEquals(-1, in.read());
        }
    }
}
