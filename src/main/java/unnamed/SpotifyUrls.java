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
}
