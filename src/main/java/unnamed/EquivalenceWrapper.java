/*
 * Wraps a reference so that equality and hashing follow a Guava Equivalence instead of the
 * object's own methods. Two wrappers match only when their equivalences are equal and those
 * equivalences judge the references equivalent. hashCode uses the same equivalence, which keeps
 * equals and hashCode consistent.
 */
package unnamed;

import com.google.common.base.Equivalence;

import java.io.Serializable;

public final class EquivalenceWrapper implements Serializable {
    private static final long serialVersionUID = 0;
    private final Equivalence equivalence;
    private final Object reference;

    /**
     * The third argument is ignored; this only forwards to the private constructor.
     */
    public EquivalenceWrapper(Equivalence equivalence, Object reference, Object marker) {
        this(equivalence, reference);
    }

    private EquivalenceWrapper(Equivalence equivalence, Object reference) {
        // Rejects a null equivalence with a NullPointerException at construction rather than on
        // first use.
        equivalence.getClass();
        this.equivalence = equivalence;
        this.reference = reference;
    }

    @Override
    public boolean equals(Object object) {
        boolean result;
        if (object == this) {
            result = true;
        } else if (object instanceof EquivalenceWrapper) {
            EquivalenceWrapper other = (EquivalenceWrapper) object;

            if (this.equivalence.equals(other.equivalence)) {
                return this.equivalence.equivalent(this.reference, other.reference);
            }
            result = false;
        } else {
            result = false;
        }

        return result;
    }

    public Object get() {
        return this.reference;
    }

    @Override
    public int hashCode() {
        return this.equivalence.hash(this.reference);
    }

    @Override
    public String toString() {
        return this.equivalence + ".wrap(" + this.reference + ")";
    }
}
