/*
 * Immutable group of four longs with field-by-field equality and a hash that mixes all four in
 * order.
 */
package unnamed;

/**
 * Holds four longs; equals compares each pair with UiJava.colorEquals.
 */
public final class QuadLong {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public QuadLong(long j, long j2, long j3, long j4) {
        this.first = j;
        this.second = j2;
        this.third = j3;
        this.fourth = j4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // A null or non-QuadLong argument is unequal, and the same instance returns true
            // without comparing fields.
            if (obj != null && (obj instanceof QuadLong)) {
                QuadLong quadLong = (QuadLong) obj;
                long j = quadLong.first;
                if (UiJava.colorEquals(this.first, j) && UiJava.colorEquals(this.second, quadLong.second) && UiJava.colorEquals(this.third, quadLong.third) && UiJava.colorEquals(this.fourth, quadLong.fourth)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from first's Long hash times 31, feeds it through HashUtils.hashLong with second
        // and then third, and adds fourth's Long hash last.
        return Long.hashCode(this.fourth) + HashUtils.hashLong(this.third, HashUtils.hashLong(this.second, Long.hashCode(this.first) * 31, 31), 31);
    }
}
