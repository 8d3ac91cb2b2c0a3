// Stand-in for the WebView showing Google's sign-in page (a person signing in there), not the app's code.
package stubs.ytmusic;

import android.webkit.WebView;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.robolectric.Shadows;

/**
 * What the app's WebView does when a person signs in on accounts.google.com (YouTube Music's
 * sign-in): the form is posted to the stand-in, the cookies it sets go into the WebView's cookie
 * store, and the page lands on music.youtube.com, which the app's WebViewClient sees.
 */
public final class GoogleSignInPage {
    private GoogleSignInPage() {
    }

    /** Whether view shows Google's sign-in page. */
    public static boolean shows(WebView view) {
        String url = Shadows.shadowOf(view).getLastLoadedUrl();
        return url != null && url.startsWith("https://accounts.google.com/");
    }

    /** Signs in as user on view's page (into its cookie store); false when the stand-in knows no such account. */
    public static boolean signIn(WebView view, String user) throws IOException {
        return stubs.spotify.SignInPage.submit(view, WatchPage.cookies(view), "https://accounts.google.com/ServiceLogin",
                "identifier=" + URLEncoder.encode(user, StandardCharsets.UTF_8));
    }
}
