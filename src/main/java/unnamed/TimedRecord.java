/*
 * A record that adds a mutable time value in milliseconds.
 */
package unnamed;

public final class TimedRecord extends BaseRecord {
    public long timeMillis;
}
