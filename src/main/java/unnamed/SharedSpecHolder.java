/*
 * Builds a single shared SpecEntry around a new SpecSupplier once, when the class initializes.
 */
package unnamed;

public abstract class SharedSpecHolder {
    public static final SpecEntry spec;

    static {
        SpecSupplier supplier = new SpecSupplier((byte) 9);
        spec = new SpecEntry(supplier, (byte) 1);
    }
}
