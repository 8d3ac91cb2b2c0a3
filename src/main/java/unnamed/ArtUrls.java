package unnamed;

/** Cover art addresses as the session and notification load them. */
public final class ArtUrls {
    private ArtUrls() {
    }

    /**
     * spotify:image:<id> becomes https://i.scdn.co/image/<id>; spotify:mosaic:<a>:<b>… becomes
     * https://mosaic.scdn.co/640/<a><b>…; anything else is returned as it is.
     */
    public static String normalize(String url) {
        if (url.startsWith("spotify:image:")) {
            return "https://i.scdn.co/image/" + url.substring("spotify:image:".length());
        }
        if (url.startsWith("spotify:mosaic:")) {
            return "https://mosaic.scdn.co/640/" + url.substring("spotify:mosaic:".length()).replace(":", "");
        }
        return url;
    }
}
