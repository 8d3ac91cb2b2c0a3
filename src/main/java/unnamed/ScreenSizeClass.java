/*
 * Three size classes in ascending ordinal order. getEntries returns one list built once from
 * values(), instead of copying the array on each call.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScreenSizeClass {
    COMPACT,
    MEDIUM,
    EXPANDED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ScreenSizeClass> getEntries() {
        return $ENTRIES;
    }
}
