/*
 * Supplier-style contract returning a value from each provide call.
 */
package unnamed;

public interface w99 {
    Object provide();
}
