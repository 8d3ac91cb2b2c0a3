package unnamed;

import android.net.Uri;

/** Which URLs are Spotify's own pages. */
public final class SpotifyUrls {
    private SpotifyUrls() {
    }

    /** Whether url is on spotify.com or one of its subdomains. */
    public static boolean matches(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && (host.equals("spotify.com") || host.endsWith(".spotify.com"));
    }

    /** Whether the sign-in's load state follows url: the sign-in flow's pages and the web player they land on. */
    public static boolean isLoadStateUrl(String url) {
        return SignInController.isAuthUrl(url) || (url != null && url.startsWith("https://open.spotify.com/"));
    }
}
