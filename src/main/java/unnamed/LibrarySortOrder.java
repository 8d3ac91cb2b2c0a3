package unnamed;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.SharedPreferences;

import com.music.spotui.data.entity.LibraryEntry;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class LibrarySortOrder {
    public static Context appContext;
    public static final PageStateHolder sortModeState = LazyInit.createState(SortMode.CUSTOM);
    public static final PageStateHolder orderVersion = LazyInit.createState(0);

    /**
     * The first pinnedCount items are taken out and appended after the ordered rest. Both mode and
     * savedOrder must be non-null.
     */
    public static ArrayList applyOrder(List items, SortMode mode, List savedOrder, int pinnedCount) {
        List sorted;
        mode.getClass();
        savedOrder.getClass();
        List pinned = ListUtils3.take(items, pinnedCount);
        List unpinned = ListUtils3.drop(items, pinnedCount);
        Collator collator = Collator.getInstance();
        // Strength 0 is Collator.PRIMARY, so case and accent differences compare as equal.
        collator.setStrength(0);
        switch (mode) {
            case CUSTOM: {
                if (savedOrder.isEmpty()) {
                    // With no saved order, the unpinned items keep their incoming order before the
                    // final sort.
                    sorted = unpinned;
                } else {
                    IndexedValues indexed = ListUtils3.withIndex(savedOrder);
                    int capacity = MapUtils.mapCapacity(CollectionUtils.mapSize(indexed, 10));
                    // Maps each saved key to its position in the custom order
                    LinkedHashMap orderMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                    Iterator indexIterator = indexed.iterator();
                    while (true) {
                        IndexingIterator indexing = (IndexingIterator) indexIterator;
                        if (!indexing.source.hasNext()) {
                            break;
                        }
                        IndexedValue indexedValue = (IndexedValue) indexing.next();
                        Pair pair = new Pair(indexedValue.value, indexedValue.index);
                        orderMap.put(pair.getFirst(), pair.getSecond());
                    }
                    // Each item keeps its original index from withIndex, and that index goes to
                    // the second key of the comparator.
                    sorted = ListUtils3.sortedWith(ListUtils3.withIndex(unpinned), ComparatorUtils.compareBy(new OrderLookup(orderMap, (byte) 1), new SwitchedMapper((byte) 25)));
                    ArrayList sortedItems = new ArrayList(CollectionUtils.mapSize(sorted, 10));
                    Iterator it = sorted.iterator();
                    while (it.hasNext()) {
                        sortedItems.add((LibraryEntry) ((IndexedValue) it.next()).value);
                    }
                    sorted = sortedItems;
                }
                break;
            }
            case RECENTS:
                sorted = unpinned;
                break;
            case RECENTLY_ADDED:
                sorted = ListUtils3.sortedWith(unpinned, new EntryComparator((byte) 6));
                break;
            case ALPHABETICAL: {
                CollatorComparator collatorComparator = new CollatorComparator(collator, (byte) 1);
                sorted = ListUtils3.sortedWith(unpinned, new SortComparator(collatorComparator, (byte) 3));
                break;
            }
            case CREATOR: {
                EntryComparator entryComparator = new EntryComparator((byte) 4);
                CollatorComparator firstCollator = new CollatorComparator(collator, (byte) 2);
                SortComparator firstSort = new SortComparator(firstCollator, (byte) 4);
                ChainedComparator chained = new ChainedComparator(entryComparator, firstSort);
                CollatorComparator secondCollator = new CollatorComparator(collator, (byte) 3);
                SortComparator secondSort = new SortComparator(secondCollator, (byte) 5);
                sorted = ListUtils3.sortedWith(unpinned, new ChainedComparator(chained, secondSort));
                break;
            }
            default:
                CoroutineErrors.unreachable();
                return null;
        }
        // Every mode passes through this final comparator, and the pinned items are appended at
        // the end.
        return ListUtils3.plus(ListUtils3.sortedWith(sorted, new EntryComparator((byte) 5)), pinned);
    }

    /**
     * RECENTS and any unlisted mode return the same list instance unsorted. ALPHABETICAL and
     * CREATOR share one comparator here.
     */
    public static List sortByMode(List list, SortMode mode) {
        list.getClass();
        mode.getClass();
        switch (mode) {
            case RECENTS:
            default:
                return list;
            case RECENTLY_ADDED:
                EntryComparator entryComparator = new EntryComparator((byte) 7);
                return ListUtils3.sortedWith(list, new WrappedComparator(entryComparator, (byte) 5));
            case ALPHABETICAL:
            case CREATOR:
                Collator collator = Collator.getInstance();
                collator.setStrength(0);
                CollatorComparator collatorComparator = new CollatorComparator(collator, (byte) 0);
                return ListUtils3.sortedWith(list, new SortComparator(collatorComparator, (byte) 2));
        }
    }

    /**
     * The in-memory state changes even when no Context is set, and only persistence is skipped.
     * The mode is stored by enum name under "sort".
     */
    public static void setSortMode(SortMode mode) {
        mode.getClass();
        sortModeState.setValue(mode);
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            if (edit != null) {
                SharedPreferences.Editor putString = edit.putString("sort", mode.name());
                if (putString != null) {
                    putString.apply();
                }
            }
        }
        int currentVersion = getOrderVersion();
        // The version is bumped on every call, even when the mode is unchanged, so observers of
        // orderVersion always see a change.
        orderVersion.setValue(currentVersion + 1);
    }

    public static String getEntryArtistText(LibraryEntry entry) {
        if (entry.isFolder()) {
            return "";
        }
        if (entry.isPlaylist()) {
            return StringsKt.replace(entry.getSubtitle(), " \u2022 ", "", false);
        }
        String artists = entry.getArtists();
        if (StringsKt.isBlank(artists)) {
            artists = StringsKt.replace(entry.getSubtitle(), " \u2022 ", "", false);
        }
        return artists;
    }

    /**
     * Returns EmptyList when there is no Context or no saved key. Empty segments are dropped, so a
     * saved empty order loads as an empty list.
     */
    public static List loadCustomOrder(String folderUri) {
        String raw;
        SharedPreferences prefs = getPreferences();
        if (prefs != null && (raw = prefs.getString("order:".concat(folderUri), null)) != null) {
            List<String> split = StringsKt.split(raw, new String[]{"\u001f"}, false, 0);
            ArrayList uris = new ArrayList();
            for (String str : split) {
                if (str.length() > 0) {
                    uris.add(str);
                }
            }
            return uris;
        }
        return EmptyList.INSTANCE;
    }

    public static SortMode getSortMode() {
        return (SortMode) sortModeState.getValue();
    }

    public static int getOrderVersion() {
        return ((Number) orderVersion.getValue()).intValue();
    }

    public static String getFolderKey(LibraryEntry entry) {
        entry.getClass();
        String folderUri = entry.getFolderUri();
        // A blank folder URI falls back to the Spotify id.
        return StringsKt.isBlank(folderUri) ? entry.getSpotifyId() : folderUri;
    }

    public static void saveCustomOrder(String folderUri, ArrayList uris) {
        SharedPreferences pref = getPreferences();
        if (pref != null) {
            SharedPreferences.Editor edit = pref.edit();
            if (edit != null) {
                SharedPreferences.Editor putString = edit.putString("order:".concat(folderUri), ListUtils3.joinToString(uris, "\u001f", null, null, null, 62));
                if (putString != null) {
                    putString.apply();
                }
            }
        }
        SortMode current = getSortMode();
        SortMode sortMode = SortMode.CUSTOM;
        if (current != sortMode) {
            // setSortMode already bumps orderVersion, so return here to avoid a second bump.
            setSortMode(sortMode);
            return;
        }
        int currentVersion = getOrderVersion();
        // When already in CUSTOM mode, bump the version directly so a re-saved order is still
        // observed.
        orderVersion.setValue(currentVersion + 1);
    }

    /**
     * Returns null until appContext is set, and every caller then skips persistence. Mode 0 is
     * Context.MODE_PRIVATE.
     */
    public static SharedPreferences getPreferences() {
        Context context = appContext;
        if (context != null) {
            return context.getSharedPreferences("library_order", 0);
        }
        return null;
    }

    public static void clearCustomOrders() {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor edit = prefs.edit();
        Iterable keyList = prefs.getAll().keySet();
        // The matching keys are collected first, then removed through the editor, so the getAll()
        // key set is never changed during iteration.
        ArrayList keysToRemove = new ArrayList();
        for (Object obj : keyList) {
            if (StringsKt.startsWith((String) obj, "order:", false)) {
                keysToRemove.add(obj);
            }
        }
        Iterator it = keysToRemove.iterator();
        while (it.hasNext()) {
            edit.remove((String) it.next());
        }
        edit.apply();
        // Only "order:" keys are removed. This call then rewrites "sort" as CUSTOM and bumps
        // orderVersion.
        setSortMode(SortMode.CUSTOM);
    }
}
