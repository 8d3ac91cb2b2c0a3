// Stand-in for the WebView showing Spotify's sign-in page (a person signing in there), not the app's code.
package stubs.spotify;

import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.robolectric.Shadows;

/**
 * What the app's WebView does when a person signs in on accounts.spotify.com: the form is posted to
 * the sign-in stand-in, the session cookie it sets goes into the WebView's cookie store, and the
 * page lands where the sign-in continues to (the web player), which the app's WebViewClient sees.
 */
public final class SignInPage {
    private SignInPage() {
    }

    /** Signs in as user on view's sign-in page; false when the stand-in knows no such account. */
    public static boolean signIn(WebView view, CookieManager cookies, String user) throws IOException {
        return submit(view, cookies, "https://accounts.spotify.com/login?continue=https%3A%2F%2Fopen.spotify.com%2F",
                "username=" + URLEncoder.encode(user, StandardCharsets.UTF_8));
    }

    /**
     * Posts a sign-in form to url as view's page would; on the stand-in's redirect the cookies it
     * sets go into cookies and view lands where it points. False when the form is refused.
     */
    public static boolean submit(WebView view, CookieManager cookies, String url, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 302) return false;
        String next = c.getHeaderField("Location");
        for (java.util.Map.Entry<String, java.util.List<String>> header : c.getHeaderFields().entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                for (String cookie : header.getValue()) cookies.setCookie(next, cookie);
            }
        }
        WebViewClient client = Shadows.shadowOf(view).getWebViewClient();
        client.onPageStarted(view, next, null);
        client.onPageFinished(view, next);
        return true;
    }
}
