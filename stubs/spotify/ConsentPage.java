// Stand-in for the person on the desktop consent page (a LAN speaker's login), not the app's code.
package stubs.spotify;

import android.webkit.CookieManager;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

/**
 * What the person does on the consent page DesktopConsentActivity shows (accounts.spotify.com's
 * authorize page): signed in on the web (the WebView's session cookie), they agree, and the page
 * goes on to the app's loopback redirect with the code.
 */
public final class ConsentPage {
    private ConsentPage() {
    }

    /** Agrees on the authorize page at url; false when the person is not signed in there. */
    public static boolean agree(String url) throws IOException {
        CookieManager cookies = CookieManager.getInstance();
        String cookie = cookies.getCookie("https://accounts.spotify.com/");
        if (cookie == null) cookie = cookies.getCookie("https://open.spotify.com/");
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        page.setInstanceFollowRedirects(false);
        if (cookie != null) page.setRequestProperty("Cookie", cookie);
        String next = page.getHeaderField("Location");
        if (page.getResponseCode() != 302 || next == null) return false;
        // The redirect is the app's own loopback address, reached directly.
        HttpURLConnection back = (HttpURLConnection) new URL(next).openConnection(Proxy.NO_PROXY);
        return back.getResponseCode() == 200;
    }
}
