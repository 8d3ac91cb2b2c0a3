/*
 * Pairs a RefTarget with a long time value named timeMillis.
 */
package unnamed;

public final class SizedRef {

    public final RefTarget target;

    public final long timeMillis;

    public SizedRef(RefTarget target, long timeMillis) {
        this.target = target;
        this.timeMillis = timeMillis;
    }
}
