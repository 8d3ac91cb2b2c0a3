/*
 * Pairs a byte array with a time in microseconds and orders the pairs by time alone, ascending.
 */
package unnamed;

public final class TimestampedBytes implements Comparable {
    public final long timeUs;
    public final byte[] data;

    public TimestampedBytes(byte[] data, long timeUs) {
        this.timeUs = timeUs;
        this.data = data;
    }

    @Override
    public final int compareTo(Object obj) {
        TimestampedBytes other = (TimestampedBytes) obj;
        // Comparing the times avoids the long overflow that subtracting far-apart times could
        // cause.
        long j = this.timeUs;
        long j2 = other.timeUs;
        if (j == j2) {
            return 0;
        }
        return j < j2 ? -1 : 1;
    }
}
