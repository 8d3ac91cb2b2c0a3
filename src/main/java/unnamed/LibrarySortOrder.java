/*
 * Orders library entries for display and keeps the chosen sort mode and the per-folder custom
 * orders in the "library_order" SharedPreferences. The mode lives in sortModeState, and
 * orderVersion is a counter bumped after every mode change or saved order so observers know to
 * re-sort. applyOrder sorts the unpinned part by the mode and then appends the pinned part, and
 * sortByMode is a lighter variant without the pinned split. Preferences are reachable only after
 * appContext is set; before that, loads return empty and writes are skipped but state is still
 * updated.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.content.Context;
import android.content.SharedPreferences;

import com.music.spotui.data.entity.LibraryEntry;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class LibrarySortOrder {
    /**
     * Must be set before anything is persisted; while null, getPreferences returns null and every
     * read or write of preferences is skipped.
     */
    public static Context appContext;
    public static final MutableStateFlow<SortOrder> sortModeState = StateFlowKt.MutableStateFlow(SortOrder.CUSTOM);
    /**
     * Only ever increased by one per change, so a changed value means "re-sort", whatever its
     * number.
     */
    public static final MutableStateFlow<Integer> orderVersion = StateFlowKt.MutableStateFlow(0);

    // The library comparators: folders first, pinned first, newest added first (SortComparator's
    // kinds 4, 5 and 6 on LibraryEntry).
    private static final Comparator<LibraryEntry> FOLDERS_FIRST = (a, b) -> Boolean.compare(!a.isFolder(), !b.isFolder());
    private static final Comparator<LibraryEntry> PINNED_FIRST = (a, b) -> Boolean.compare(!a.getPinned(), !b.getPinned());
    /**
     * Compares the addedAt strings lexically with the arguments swapped, so the larger string
     * comes first.
     */
    private static final Comparator<LibraryEntry> NEWEST_ADDED_FIRST = (a, b) -> b.getAddedAt().compareTo(a.getAddedAt());

    /**
     * Splits off the first pinnedCount items, orders the rest by mode, then stable-sorts by
     * PINNED_FIRST and appends the split-off items at the end. Example: items [A, B, C, D] with
     * pinnedCount 2 gives pinned [A, B] and unpinned [C, D], so the result is the ordered C and D
     * followed by A, B.
     */
    public static List applyOrder(List<LibraryEntry> items, SortOrder mode, List savedOrder, int pinnedCount) {
        List sorted;
        mode.getClass();
        savedOrder.getClass();
        List pinned = ListUtils3.take(items, pinnedCount);
        List<LibraryEntry> unpinned = CollectionsKt.drop(items, pinnedCount);
        Collator collator = Collator.getInstance();
        // Strength 0 is Collator.PRIMARY, so only base letters count: names that differ just by
        // case or accents, such as "abc" and "ABC", compare equal.
        collator.setStrength(0);
        switch (mode) {
            case CUSTOM: {
                // With no saved order the unpinned items keep their incoming order.
                if (savedOrder.isEmpty()) {
                    sorted = unpinned;
                } else {
                    // Maps each saved key (an entry's folder key, as getFolderKey gives it) to its position in the custom order
                    LinkedHashMap<Object, Integer> orderMap = new LinkedHashMap<>(Math.max(16, savedOrder.size() * 4 / 3 + 1));
                    // If a key appears twice in savedOrder, the later put overwrites the earlier
                    // one, so the last position wins.
                    for (int i = 0; i < savedOrder.size(); i++) {
                        orderMap.put(savedOrder.get(i), i);
                        }
                    // Each item keeps its original index, and that index is the second key. An
                    // item missing from the saved order has no position, and compareValues puts
                    // it first.
                    List<Integer> indexes = new ArrayList<>();
                    for (int i = 0; i < unpinned.size(); i++) indexes.add(i);
                    // Example: savedOrder [k2, k1] and unpinned [x(k1), y(k3), z(k2)] give
                    // positions x=1, y=none, z=0, so the sorted order is y, z, x.
                    indexes.sort((a, b) -> {
                        int byOrder = kotlin.comparisons.ComparisonsKt.compareValues(orderMap.get(getFolderKey(unpinned.get(a))), orderMap.get(getFolderKey(unpinned.get(b))));
                        // Ties, such as two items both missing from the saved order, fall back to
                        // the original index, so their relative order is kept.
                        return byOrder != 0 ? byOrder : Integer.compare(a, b);
                    });
                    ArrayList sortedItems = new ArrayList(indexes.size());
                    for (Integer index : indexes) {
                        sortedItems.add(unpinned.get(index));
                    }
                    sorted = sortedItems;
                }
                break;
            }
            case RECENTS:
                // RECENTS keeps the incoming order of the unpinned items.
                sorted = unpinned;
                break;
            case RECENTLY_ADDED:
                sorted = CollectionsKt.sortedWith(unpinned, NEWEST_ADDED_FIRST);
                break;
            case ALPHABETICAL: {
                sorted = CollectionsKt.sortedWith(unpinned, Comparator.comparing(LibraryEntry::getName, collator));
                break;
            }
            case CREATOR: {
                // Folders sort ahead of everything; they all get "" as artist text, so among
                // themselves they end up ordered by name.
                Comparator<LibraryEntry> byCreator = FOLDERS_FIRST
                        .thenComparing(LibrarySortOrder::getEntryArtistText, collator)
                        .thenComparing(LibraryEntry::getName, collator);
                sorted = CollectionsKt.sortedWith(unpinned, byCreator);
                break;
            }
            default:
                CoroutineErrors.unreachable();
                return null;
        }
        // sortedWith is stable, so entries whose pinned flag is set move ahead while keeping the
        // mode's order within each group.
        return CollectionsKt.plus(CollectionsKt.sortedWith(sorted, PINNED_FIRST), pinned);
    }

    /**
     * CUSTOM has no case here and falls to default with RECENTS, returning the list unchanged;
     * CREATOR sorts by name exactly like ALPHABETICAL.
     */
    public static List sortByMode(List<LibraryEntry> list, SortOrder mode) {
        list.getClass();
        mode.getClass();
        switch (mode) {
            case RECENTS:
            default:
                return list;
            case RECENTLY_ADDED:
                // Entries with an added date first, newest first.
                Comparator<LibraryEntry> dated = (a, b) -> Boolean.compare(StringsKt.isBlank(a.getAddedAt()), StringsKt.isBlank(b.getAddedAt()));
                return CollectionsKt.sortedWith(list, dated.thenComparing(NEWEST_ADDED_FIRST));
            case ALPHABETICAL:
            case CREATOR:
                Collator collator = Collator.getInstance();
                collator.setStrength(0);
                return CollectionsKt.sortedWith(list, Comparator.comparing(LibraryEntry::getName, collator));
        }
    }

    /**
     * Publishes the mode first, then persists its enum name under "sort" with an asynchronous
     * apply, then bumps orderVersion even if the mode did not change.
     */
    public static void setSortMode(SortOrder mode) {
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
        if (StringUtils.isBlank(artists)) {
            artists = StringsKt.replace(entry.getSubtitle(), " \u2022 ", "", false);
        }
        return artists;
    }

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
        return CollectionsKt.emptyList();
    }

    public static SortOrder getSortMode() {
        return sortModeState.getValue();
    }

    public static int getOrderVersion() {
        return orderVersion.getValue();
    }

    /**
     * This key is what a saved custom order stores and what applyOrder looks up: the folder URI,
     * or the Spotify id when the URI is blank.
     */
    public static String getFolderKey(LibraryEntry entry) {
        entry.getClass();
        String folderUri = entry.getFolderUri();
        return StringUtils.isBlank(folderUri) ? entry.getSpotifyId() : folderUri;
    }

    public static void saveCustomOrder(String folderUri, ArrayList uris) {
        SharedPreferences pref = getPreferences();
        if (pref != null) {
            SharedPreferences.Editor edit = pref.edit();
            if (edit != null) {
                SharedPreferences.Editor putString = edit.putString("order:".concat(folderUri), CollectionsKt.joinToString(uris, "\u001f", "", "", -1, "...", null));
                if (putString != null) {
                    putString.apply();
                }
            }
        }
        SortOrder current = getSortMode();
        SortOrder sortMode = SortOrder.CUSTOM;
        // Switching to CUSTOM through setSortMode already bumps orderVersion, so the early return
        // avoids a second bump.
        if (current != sortMode) {
            setSortMode(sortMode);
            return;
        }
        int currentVersion = getOrderVersion();
        orderVersion.setValue(currentVersion + 1);
    }

    public static SharedPreferences getPreferences() {
        Context context = appContext;
        if (context != null) {
            // Mode 0 is Context.MODE_PRIVATE.
            return context.getSharedPreferences("library_order", 0);
        }
        return null;
    }

    /**
     * Removes every key starting with "order:" in one editor commit, then resets the mode to
     * CUSTOM, which rewrites "sort" and bumps orderVersion.
     */
    public static void clearCustomOrders() {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor edit = prefs.edit();
        Iterable keyList = prefs.getAll().keySet();
        ArrayList keysToRemove = new ArrayList();
        // The matching keys are gathered first and removed afterwards through the editor.
        for (Object obj : keyList) {
            if (StringUtils2.startsWith((String) obj, "order:", false)) {
                keysToRemove.add(obj);
            }
        }
        Iterator it = keysToRemove.iterator();
        while (it.hasNext()) {
            edit.remove((String) it.next());
        }
        edit.apply();
        setSortMode(SortOrder.CUSTOM);
    }
}
