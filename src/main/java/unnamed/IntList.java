/*
 * Base for an int list whose subclasses fill the values array and the size count; only the first
 * size slots of values hold elements. Equality, hashing and text all walk those first size
 * elements, so spare capacity past size never affects their results.
 */
package unnamed;

import kotlin.ranges.IntRange;

public abstract class IntList {

    public int[] values;
    public int size;

    public final int get(int index) {
        // An out-of-range index goes to throwIndexOutOfBoundsException; the 0 is reached only if that call
        // returns.
        if (index >= 0 && index < this.size) {
            return this.values[index];
        }
        LayoutOwner.fail("Index must be between 0 and size");
        return 0;
    }

    public final int last() {
        if (this.size != 0) {
            return this.values[this.size - 1];
        }
        // Calling last on an empty list goes to throwNoSuchElementException.
        Precondition.fail("IntList is empty.");
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntList) {
            IntList other = (IntList) obj;
            // Lists of different sizes are unequal without any element being read; lists of equal
            // size are compared element by element, stopping at the first mismatch.
            if (other.size == this.size) {
                int[] thisValues = this.values;
                int[] otherValues = other.values;
                IntRange range = RangeUtils.range(0, this.size);
                int first = range.first;
                int last = range.last;
                if (first <= last) {
                    while (true) {
                        if (thisValues[first] != otherValues[first]) {
                            return false;
                        }
                        if (first == last) {
                            return true;
                        }
                        first++;
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int[] elements = this.values;
        int count = this.size;
        int result = 0;
        for (int i = 0; i < count; i++) {
            // Each element adds its hash times 31 to a plain sum, so order does not change the
            // result: [1,2] and [2,1] both give 93.
            result += Integer.hashCode(elements[i]) * 31;
        }
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        int[] elements = this.values;
        int count = this.size;
        for (int i = 0; i < count; i++) {
            int element = elements[i];
            if (i == -1) {
                sb.append((CharSequence) "...");
                return sb.toString();
            }
            // A separator comes before every element except the first, giving e.g. [1, 2, 3]; an
            // empty list prints [].
            if (i != 0) {
                sb.append((CharSequence) ", ");
            }
            sb.append(element);
        }
        sb.append((CharSequence) "]");
        return sb.toString();
    }
}
