/*
 * Declares one callback that turns an item into an int measurement.
 */
package unnamed;

public interface Measurer {
    public int measure(Object item);
}
