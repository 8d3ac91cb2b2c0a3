/*
 * Immutable pairing of a label with a long timestamp; the constructor takes the timestamp first.
 */
package unnamed;

public final class TimedLabel {

    public final String label;
    public final long timestamp;

    public TimedLabel(long timestamp, String label) {
        this.timestamp = timestamp;
        this.label = label;
    }
}
