package app.galnezo.extensions;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Entries come from values() and follow declaration order.
 */
public enum TextStyle {
    TITLE,
    BODY,
    CAPTION;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
