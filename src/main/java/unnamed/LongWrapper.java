/*
 * Constraints subtype carrying one immutable long value and no behavior.
 */
package unnamed;

public final class LongWrapper extends Constraints {
    public final long value;

    public LongWrapper(long value) {
        this.value = value;
    }
}
