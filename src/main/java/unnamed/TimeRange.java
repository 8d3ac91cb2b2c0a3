package unnamed;

/** A span of a track, from start to end (as stored by the beat analysis). */
public final class TimeRange {
    public final long start;
    public final long end;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
