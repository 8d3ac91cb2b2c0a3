/*
 * Keeps a single ValueSupplier in a final field that is set once at construction.
 */
package unnamed;

public final class StateHolder {
    public final ValueSupplier state;

    public StateHolder(ValueSupplier supplier) {
        this.state = supplier;
    }
}
