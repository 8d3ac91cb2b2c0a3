package unnamed;

import java.util.Objects;

/**
 * What the playback service shows: the item now playing and how it plays. PlaybackService keeps the
 * newest one in currentState and builds the session metadata, state and notification from it.
 */
public final class PlaybackState {
    public final String id;
    public final String title;
    public final String artist;
    public final String album;
    public final String artUrl;
    public final long duration;
    public final long position;
    public final boolean playing;
    public final boolean buffering;
    public final boolean liked;
    public final boolean shuffle;
    public final boolean episode;
    public final boolean explicit;
    public final float speed;

    public PlaybackState(String id, String title, String artist, String album, String artUrl, long duration, long position,
            boolean playing, boolean buffering, boolean liked, boolean shuffle, boolean episode, boolean explicit, float speed) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.artUrl = artUrl;
        this.duration = duration;
        this.position = position;
        this.playing = playing;
        this.buffering = buffering;
        this.liked = liked;
        this.shuffle = shuffle;
        this.episode = episode;
        this.explicit = explicit;
        this.speed = speed;
    }

    /** Same item and same way of playing; the position is left out. */
    public boolean sameAs(PlaybackState other) {
        return other != null && Objects.equals(id, other.id) && Objects.equals(title, other.title)
                && Objects.equals(artist, other.artist) && Objects.equals(album, other.album)
                && Objects.equals(artUrl, other.artUrl) && duration == other.duration && playing == other.playing
                && buffering == other.buffering && liked == other.liked && shuffle == other.shuffle
                && episode == other.episode && explicit == other.explicit && speed == other.speed;
    }

    /** Playing, or loading to play: the service keeps its locks and stays in the foreground. */
    public boolean isActive() {
        return playing || buffering;
    }
}
