package unnamed;

/** An item that stands for a place in a list, by its index (SkipItem: skip to that index). */
public interface IndexedItem {
    int getIndex();
}
