/*
 * Holds one static LazyValue built from a SwitchSupplier0 of kind 4.
 */
package unnamed;

public abstract class SharedDispatchers {
    public static final LazyValue sharedLazy = new LazyValue(new SwitchSupplier0((byte) 4), (byte) 1);
}
