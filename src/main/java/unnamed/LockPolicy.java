package unnamed;

/**
 * Decides the wake and Wi-Fi locks of PlaybackService: both are held while the service wants to
 * stay awake (playing, or in the idle grace after a pause); otherwise both go.
 */
public final class LockPolicy {
    /** When the service last wanted to stay awake (elapsedRealtime ms). */
    public long lastActiveAt;

    public LockDecision evaluate(PlaybackState state, boolean keepAwake, boolean keepRunning, long now) {
        if (keepAwake) {
            lastActiveAt = now;
        }
        return new LockDecision(keepAwake, keepAwake, null);
    }
}
