/*
 * Immutable pair of a playback URI and a paused flag, compared by value: equals and hashCode use
 * both fields, and copy keeps the URI while replacing only the flag.
 */
package unnamed;


public final class PlaybackRequest {

    private final String uri;
    private final boolean paused;

    public final boolean isPaused() {
        return paused;
    }

    public final String getUri() {
        return uri;
    }

    /**
     * uri.getClass() throws NullPointerException for a null uri, so every instance holds a
     * non-null uri.
     */
    public PlaybackRequest(String uri, boolean paused) {
        uri.getClass();
        this.uri = uri;
        this.paused = paused;
    }

    public static PlaybackRequest copy(PlaybackRequest request, boolean paused) {
        String uri = request.uri;
        request.getClass();
        uri.getClass();
        return new PlaybackRequest(uri, paused);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackRequest)) {
            return false;
        }
        PlaybackRequest playbackRequest = (PlaybackRequest) obj;
        if (!yb4.m(this.uri, playbackRequest.uri)) {
            return false;
        }
        return this.paused == playbackRequest.paused;
    }

    @Override
    public final int hashCode() {
        // Combines the two field hashes with the usual 31 multiplier: uri hash times 31 plus the
        // flag's hash.
        return Boolean.hashCode(this.paused) + (this.uri.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Want(uri=" + this.uri + ", paused=" + this.paused + ')';
    }
}
