package app.galnezo.extensions;

import unnamed.EnumEntryList;
import unnamed.EnumEntryFactory;

/**
 * Entries come from values() and follow declaration order.
 */
public enum TextStyle {
    TITLE,
    BODY,
    CAPTION;

    private static final EnumEntryList $ENTRIES = EnumEntryFactory.of(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
