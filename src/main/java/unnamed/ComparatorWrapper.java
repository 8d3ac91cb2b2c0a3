/*
 * Lets a song comparison function be used where sorting needs a java.util Comparator;
 * SongSortOrder decides how the function is applied to the two items.
 */
package unnamed;

import java.util.Comparator;

/** A comparison function as a Comparator, through SongSortOrder by kind: 8 title, 9 artist, 10 album. */
public final class ComparatorWrapper implements Comparator<Object> {
    private final CollatorComparator function;
    private final byte kind;

    public ComparatorWrapper(CollatorComparator function, byte kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        // Kind is fixed at construction, so any value other than 8, 9 or 10 fails on the first
        // comparison rather than when the wrapper is built.
        switch (kind) {
            case 8: return SongSortOrder.compareTitle(function, first, second);
            case 9: return SongSortOrder.compareArtist(function, first, second);
            case 10: return SongSortOrder.compareAlbum(function, first, second);
            default: throw new IllegalArgumentException("kind " + kind);
        }
    }
}
