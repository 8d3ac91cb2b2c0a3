package unnamed;

/** Checks that decoded buffers arrive with contiguous timestamps (SpotifyUiUtils.accumulatePcm). */
public final class TimestampTracker {
    public long lastTimeUs;
    /** The time the next buffer should start at, from all frames seen so far. */
    public double expectedUs;
    public boolean consistent;
}
