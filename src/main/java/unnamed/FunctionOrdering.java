/*
 * A Guava Ordering that compares two values by first applying a function to each and then
 * comparing the results with another Ordering. Equality, hashing and toString come from the
 * function and ordering pair.
 */
package unnamed;

import com.google.common.collect.Ordering;
import com.google.common.base.Function;

import java.io.Serializable;
import java.util.Arrays;

public final class FunctionOrdering extends Ordering implements Serializable {
    private static final long serialVersionUID = 0;
    final Function function;
    final Ordering ordering;

    public FunctionOrdering(Function function1, Ordering ordering) {
        super();
        // Rejects a null function or ordering with NullPointerException at construction.
        function1.getClass();
        this.function = function1;
        ordering.getClass();
        this.ordering = ordering;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Applies the function once to each argument on every comparison, so costly functions run
        // again for each pair.
        return this.ordering.compare(this.function.apply(obj), this.function.apply(obj2));
    }

    @Override // java.util.Comparator
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof FunctionOrdering)) {
                return false;
            }
            FunctionOrdering functionOrdering = (FunctionOrdering) obj;
            // Two instances are equal only when both their functions and their orderings are
            // equal.
            if (!this.function.equals(functionOrdering.function) || !this.ordering.equals(functionOrdering.ordering)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public final int hashCode() {
        // Consistent with equals because it hashes the same two fields.
        return Arrays.hashCode(new Object[]{this.function, this.ordering});
    }

    public final String toString() {
        // Prints the ordering's text followed by .onResultOf( and the function's text.
        return this.ordering + ".onResultOf(" + this.function + ")";
    }
}
