/*
 * Immutable value pairing a target string with a flag for placing after or before it, with
 * equality, hashing and text form built from both fields.
 */
package unnamed;

public final class Beside {

    public final String target;
    public final boolean after;

    public Beside(String target, boolean after) {
        this.target = target;
        this.after = after;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Beside)) {
            return false;
        }
        Beside beside = (Beside) obj;
        return this.target.equals(beside.target) && this.after == beside.after;
    }

    @Override
    public final int hashCode() {
        // Computed as the target hash times 31 plus the flag's hash, which matches equals since
        // both use the same two fields.
        return Boolean.hashCode(this.after) + (this.target.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Beside(target=" + this.target + ", after=" + this.after + ")";
    }
}
