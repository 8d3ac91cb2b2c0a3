/*
 * Names a playlist by a required id and an optional title; toUri prefixes the id with a fixed
 * playlist URI scheme.
 */
package unnamed;

public final class PlaylistRef {
    public final String id;
    public final String title;
    public volatile boolean loaded;

    public PlaylistRef(String str, String str2) {
        str.getClass();
        this.id = str;
        this.title = str2;
    }

    public final String toUri() {
        return HashUtils.concat("spotify:playlist:", this.id);
    }
}
