/*
 * Immutable value pairing a target string with an after flag, compared field by field. equals
 * holds when yb4.m accepts the two targets and the flags match, and hashCode mixes both fields so
 * values that agree on both hash alike.
 */
package unnamed;


public final class IntoQueue {
    public final String target;
    public final boolean after;

    public IntoQueue(String target, boolean after) {
        this.target = target;
        this.after = after;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntoQueue)) {
            return false;
        }
        IntoQueue intoQueue = (IntoQueue) obj;
        return yb4.m(this.target, intoQueue.target) && this.after == intoQueue.after;
    }

    @Override
    public final int hashCode() {
        // Adds the flag's hash to 31 times the target's hash, and a null target counts as 0:
        // target null with after true gives 1231 + 0 = 1231.
        return Boolean.hashCode(this.after) + ((this.target == null ? 0 : this.target.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "IntoQueue(target=" + this.target + ", after=" + this.after + ")";
    }
}
