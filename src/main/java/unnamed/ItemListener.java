/*
 * Callback pair that receives the affected WrappedItem when an item is added or removed.
 */
package unnamed;

public interface ItemListener {
    void onAdded(WrappedItem wrappedItem);

    void onRemoved(WrappedItem wrappedItem);
}
