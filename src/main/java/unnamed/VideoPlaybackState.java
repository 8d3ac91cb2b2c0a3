/*
 * Mutable holder of a player's status and its started and autoplay flags.
 */
package unnamed;

public final class VideoPlaybackState extends BaseRecord {
    public PlayerStatus playerState;
    public boolean hasStarted;
    public boolean isAutoplay;
}
