package unnamed;

/** An item with how many times it was seen; SortComparator kinds 8 and 9 put the highest count first. */
public final class CountedItem {
    public final int count;

    public CountedItem(int count) {
        this.count = count;
    }
}
