/*
 * Value object under ResultBase that carries a failure type string. Equality and hashing depend
 * only on that string, so two instances with the same type are interchangeable as map or set keys.
 */
package unnamed;

public final class FailedResult extends ResultBase {
    public final String type;

    public FailedResult(String type) {
        this.type = type;
    }

    @Override
    public final String toString() {
        return "Failed(type=" + this.type + ")";
    }

    @Override
    public final int hashCode() {
        // Dereferences type, so both hashCode and equals throw a NullPointerException when an
        // instance was built with a null type.
        return this.type.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof FailedResult) {
                FailedResult that = (FailedResult)other;
                if (this.type.equals(that.type)) {
                    return true;
                }
            }

            return false;
        }
    }
}
