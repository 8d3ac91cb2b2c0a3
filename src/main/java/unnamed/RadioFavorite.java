package unnamed;

/** A favourite radio station with when it was added (ms); SortComparator kind 25 puts the newest first. */
public final class RadioFavorite {
    public final long timestamp;

    public RadioFavorite(long timestamp) {
        this.timestamp = timestamp;
    }
}
