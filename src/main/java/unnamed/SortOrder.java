/*
 * Library sort orders, each with a display id; RECENTS has a null id, so callers of getId must
 * handle null for it. getEntries returns one list built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SortOrder {
    RECENTS(null),
    RECENTLY_ADDED("Recently Added"),
    ALPHABETICAL("Alphabetical"),
    CREATOR("Creator"),
    CUSTOM("Custom Order");

    private static final EnumEntries<SortOrder> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String id;

    SortOrder(String str) {
        this.id = str;
    }

    public static EnumEntries<SortOrder> getEntries() {
        return $ENTRIES;
    }

    public final String getId() {
        return this.id;
    }
}
