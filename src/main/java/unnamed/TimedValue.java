/*
 * Immutable pair of an arbitrary value and a long timestamp, with equality over both fields, a
 * matching hash and an "Entry(value=…, at=…)" string form.
 */
package unnamed;


public final class TimedValue {
    public final Object value;
    public final long timestamp;

    /**
     * The timestamp comes first in the parameter list although value is declared first, so callers
     * must pass the arguments in this order.
     */
    public TimedValue(long timestamp, Object value) {
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimedValue)) {
            return false;
        }
        TimedValue timedValue = (TimedValue) obj;
        return yb4.m(this.value, timedValue.value) && this.timestamp == timedValue.timestamp;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode xors the high and low 32 bits of the timestamp, and a null value counts as
        // 0: timestamp 5 with a null value gives 5.
        return Long.hashCode(this.timestamp) + ((this.value == null ? 0 : this.value.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "Entry(value=" + this.value + ", at=" + this.timestamp + ")";
    }
}
