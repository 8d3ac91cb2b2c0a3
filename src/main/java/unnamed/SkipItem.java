/*
 * Index-only value item: equality, hash and text depend on the index alone.
 */
package unnamed;

public final class SkipItem implements IndexedItem {

    private final int index;

    public SkipItem(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SkipItem)) {
            return false;
        }
        return this.index == ((SkipItem) other).index;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so an item with index 7 hashes to 7.
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        return HashUtils.formatInt(this.index, "Skip(index=", ")");
    }
}
