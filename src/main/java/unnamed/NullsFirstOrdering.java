/*
 * Wraps a Guava Ordering so that null sorts before every non-null value. Non-null pairs go to the
 * wrapped ordering, which therefore never sees null.
 */
package unnamed;

import com.google.common.collect.Ordering;

import java.io.Serializable;

public final class NullsFirstOrdering extends Ordering implements Serializable {
    private static final long serialVersionUID = 0;
    final Ordering ordering;

    public NullsFirstOrdering(Ordering ordering) {
        super();
        this.ordering = ordering;
    }

    @Override
    public int compare(Object left, Object right) {
        int result;
        // The same reference, including both null, gives 0 first. For example, compare(null, "a")
        // is -1 and compare("a", null) is 1.
        if (left == right) {
            result = 0;
        } else if (left == null) {
            result = -1;
        } else if (right == null) {
            result = 1;
        } else {
            result = this.ordering.compare(left, right);
        }

        return result;
    }

    @Override
    public boolean equals(Object object) {
        boolean equals;

        if (object == this) {
            equals = true;
        } else if (object instanceof NullsFirstOrdering) {
            NullsFirstOrdering other = (NullsFirstOrdering) object;
            equals = this.ordering.equals(other.ordering);
        } else {
            equals = false;
        }

        return equals;
    }

    @Override
    public int hashCode() {
        // Derived from the delegate's hash, so wrappers that are equal by equals also hash alike.
        return this.ordering.hashCode() ^ 957692532;
    }

    @Override
    public Ordering nullsFirst() {
        // Already nulls-first, so no second wrapper is built.
        return this;
    }

    @Override
    public Ordering nullsLast() {
        return this.ordering.nullsLast();
    }

    @Override
    public Ordering reverse() {
        // Reversing moves nulls to the end, which is why the reversed delegate gets nulls last.
        return this.ordering.reverse().nullsLast();
    }

    @Override
    public String toString() {
        return this.ordering + ".nullsFirst()";
    }
}
