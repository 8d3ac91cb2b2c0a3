package unnamed;

/**
 * What the web player page last reported while it plays (the page engine sets it): whether it is
 * active, its state name ("PLAYING", "PAUSED", "BUFFERING", ...) and how far its audio is buffered
 * (bufferedTo) against the position it has to reach (target).
 */
public final class PlaybackStatus {
    public static volatile boolean active;
    public static volatile String stateName = "";
    public static volatile long bufferedTo;
    public static volatile long target;
}
