package unnamed;

public final class SortableTime extends w69 implements Comparable {

    public SortableTime(int pool) {
        super(pool);
    }

    public long weight;

    @Override  // java.lang.Comparable
    public final int compareTo(Object o) {
        SortableTime other = (SortableTime) o;
        if (!this.g(4) != !other.g(4)) {
            return this.g(4) ? 1 : -1;
        } else {
            long timeDiff = this.s - other.s;
            if (timeDiff != 0L) {
                // Compares the sign of the long difference rather than casting it to int, which
                // would truncate.
                return timeDiff > 0L ? 1 : -1;
            } else {
                timeDiff = this.weight - other.weight;
                if (timeDiff == 0L) {
                    return 0;
                } else {
                    return timeDiff <= 0L ? -1 : 1;
                }
            }
        }
    }
}
