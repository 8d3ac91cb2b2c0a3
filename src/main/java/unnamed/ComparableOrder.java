/*
 * Comparator over Comparable values with two shared instances. Order 0 compares in natural order,
 * and any other order byte swaps the arguments to compare in reverse. reversed() hands back the
 * opposite shared instance instead of allocating a new comparator.
 */
package unnamed;

import java.util.Comparator;

public final class ComparableOrder implements Comparator {
    public final byte order;
    public static final ComparableOrder naturalOrder = new ComparableOrder((byte) 0);
    public static final ComparableOrder reverseOrder = new ComparableOrder((byte) 1);

    public ComparableOrder(byte b) {
        this.order = b;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.order) {
            case 0:
                Comparable comparable = (Comparable) obj;
                Comparable comparable2 = (Comparable) obj2;
                // These getClass calls throw NullPointerException on a null argument before
                // compareTo runs.
                comparable.getClass();
                comparable2.getClass();
                return comparable.compareTo(comparable2);
            default:
                Comparable comparable3 = (Comparable) obj;
                Comparable comparable4 = (Comparable) obj2;
                comparable3.getClass();
                comparable4.getClass();
                return comparable4.compareTo(comparable3);
        }
    }

    @Override // java.util.Comparator
    public final Comparator reversed() {
        switch (this.order) {
            case 0:
                return reverseOrder;
            default:
                return naturalOrder;
        }
    }
}
