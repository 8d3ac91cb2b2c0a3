/*
 * Enum of song sort options, each carrying a string resource id for its label. natural$app fetches
 * a Collator from CollatorHolder.current, builds the comparator for the chosen option and returns
 * lw0.L0 of the list and that comparator; CUSTOM returns the list itself. The static helpers
 * compare SongsModel fields with a Collator, using a second field to break ties, or take the int
 * value from a two-argument function's result. The public compare methods only forward to these
 * private helpers.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import app.revera.R;

import com.music.spotui.data.entity.SongsModel;

import java.text.Collator;
import java.util.Comparator;
import java.util.List;

public enum SongSortOrder {
    CUSTOM(R.string.your_library_sort_order_custom),
    TITLE(R.string.track_sort_title),
    ARTIST(R.string.track_sort_artist),
    ALBUM(R.string.track_sort_album),
    DURATION(R.string.track_sort_duration),
    ADDED(R.string.track_sort_added);

    private final int label;
    /**
     * Built once during class initialization from values(), so it lists the constants in
     * declaration order; getEntries returns this same object.
     */
    private static final e72 ENTRIES = ep0.t(values());

    /**
     * The function's result must be a Number, or the cast throws; its int value becomes the
     * comparison result.
     */
    private static final int byAlbumFunction(Function2 function, Object first, Object second) {
        Object invoked = function.invoke(first, second);
        Number n = (Number) invoked;
        int intValue = n.intValue();
        return intValue;
    }

    /**
     * Compares by album first and falls back to title only on a tie. A zero result is turned into
     * null to mark the tie; for example, two songs on album "A" titled "B" and "C" are ordered by
     * the title comparison.
     */
    private static final int byAlbumThenTitle(Collator collator, SongsModel first, SongsModel second) {
        Integer num = Integer.valueOf(collator.compare(first.getAlbum(), second.getAlbum()));
        if (num.intValue() == 0) {
            num = null;
        }
        if (num == null) {
            num = Integer.valueOf(collator.compare(first.getTitle(), second.getTitle()));
        }
        int compare = num.intValue();
        return compare;
    }

    /**
     * The public compare methods below add no logic; each forwards its arguments unchanged to the
     * private helper of the same kind.
     */
    public static int compareAlbum(CollatorComparator collatorComparator, Object first, Object second) {
        int result = SongSortOrder.byAlbumFunction(collatorComparator, first, second);
        return result;
    }

    public static int compareByAlbumThenTitle(Collator collator, SongsModel first, SongsModel second) {
        int byAlbumThenTitle = SongSortOrder.byAlbumThenTitle(collator, first, second);
        return byAlbumThenTitle;
    }

    public static int compareArtist(CollatorComparator collatorComparator, Object first, Object second) {
        int result = SongSortOrder.byArtistFunction(collatorComparator, first, second);
        return result;
    }

    public static int compareTitle(CollatorComparator collatorComparator, Object first, Object second) {
        int result = SongSortOrder.byTitleFunction(collatorComparator, first, second);
        return result;
    }

    public static int compareByTitle(Collator collator, SongsModel first, SongsModel second) {
        int byTitle = SongSortOrder.byTitle(collator, first, second);
        return byTitle;
    }

    public static int compareBySingerThenAlbum(Collator collator, SongsModel first, SongsModel second) {
        int bySingerThenAlbum = SongSortOrder.bySingerThenAlbum(collator, first, second);
        return bySingerThenAlbum;
    }

    private static final int byTitleFunction(Function2 function, Object first, Object second) {
        Object invoked = function.invoke(first, second);
        Number n = (Number) invoked;
        int intValue = n.intValue();
        return intValue;
    }

    /**
     * Compares by title only, with no tie-break, so songs with equal titles compare as 0.
     */
    private static final int byTitle(Collator collator, SongsModel first, SongsModel second) {
        return collator.compare(first.getTitle(), second.getTitle());
    }

    private static final int byArtistFunction(Function2 function, Object first, Object second) {
        Object invoked = function.invoke(first, second);
        Number n = (Number) invoked;
        int intValue = n.intValue();
        return intValue;
    }

    public static e72 getEntries() {
        return ENTRIES;
    }

    /**
     * Compares by singer first, then by album when the singers compare equal. Titles are never
     * consulted, so songs by the same singer on the same album compare as 0.
     */
    private static final int bySingerThenAlbum(Collator collator, SongsModel first, SongsModel second) {
        Integer num = Integer.valueOf(collator.compare(first.getSinger(), second.getSinger()));
        if (num.intValue() == 0) {
            num = null;
        }
        if (num == null) {
            num = Integer.valueOf(collator.compare(first.getAlbum(), second.getAlbum()));
        }
        int compare = num.intValue();
        return compare;
    }

    public final int getLabel() {
        return this.label;
    }

    /**
     * The list must be non-null, because getClass throws otherwise. The collator is read from
     * CollatorHolder.current on every call and is not cached.
     */
    public final List<SongsModel> natural$app(List<SongsModel> list) {
        list.getClass();
        Object obj = CollatorHolder.current.get();
        Collator collator = (Collator) obj;
        Comparator comparator;
        // Dispatches on ordinal, so the case numbers depend on declaration order; reordering or
        // inserting constants needs matching changes here.
        switch (this.ordinal()) {
            case 0:
                // CUSTOM returns the caller's list instance itself, not a sorted copy.
                return list;
            case 1:
                // TITLE, ARTIST and ALBUM wrap a collator-based comparator, while DURATION and
                // ADDED use a LoopComparator that takes no collator.
                CollatorComparator comparatorRef = new CollatorComparator(collator, (byte) 4);
                comparator = new ComparatorWrapper(comparatorRef, (byte) 8);
                break;
            case 2:
                CollatorComparator comparatorRef2 = new CollatorComparator(collator, (byte) 5);
                comparator = new ComparatorWrapper(comparatorRef2, (byte) 9);
                break;
            case 3:
                CollatorComparator comparatorRef3 = new CollatorComparator(collator, (byte) 6);
                comparator = new ComparatorWrapper(comparatorRef3, (byte) 10);
                break;
            case 4:
                LoopComparator comparatorRef4 = new LoopComparator((byte) 11);
                comparator = comparatorRef4;
                break;
            case 5:
                LoopComparator comparatorRef5 = new LoopComparator((byte) 12);
                comparator = comparatorRef5;
                break;
            default:
                // Not reached for any of the six declared constants.
                Preconditions.unreachable();
                return null;
        }
        return lw0.L0(list, comparator);
    }

    private SongSortOrder(int label) {
        this.label = label;
    }
}
