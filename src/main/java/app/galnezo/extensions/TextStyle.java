/*
 * Three text styles, title, body and caption, whose constants are also listed in declaration order
 * by getEntries.
 */
package app.galnezo.extensions;

import unnamed.EnumEntryList;
import unnamed.EnumEntryFactory;

public enum TextStyle {
    TITLE,
    BODY,
    CAPTION;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
