package unnamed;

/** A track id with the time it was taken (ms); SortComparator kind 11 puts the newest first. */
public final class TimedItem {
    private final String id;
    public final long time;

    public TimedItem(String id, long time) {
        this.id = id;
        this.time = time;
    }

    public String id() {
        return id;
    }
}
