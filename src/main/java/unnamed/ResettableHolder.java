/*
 * Holds one deferred action, which reset clears to null.
 */
package unnamed;

public final class ResettableHolder extends ResettableBase {
    public DeferredAction2 value;

    @Override
    public final void reset() {
        this.value = null;
    }
}
