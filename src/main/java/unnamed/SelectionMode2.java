/*
 * Three selection modes, None, Selection and Cursor, exposed in declaration order through a cached
 * entries list.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SelectionMode2 {
    None,
    Selection,
    Cursor;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EntryList getEntries() {
        return SelectionMode2.$ENTRIES;
    }
}
