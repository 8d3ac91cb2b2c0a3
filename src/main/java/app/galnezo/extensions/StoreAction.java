/*
 * Outcomes Store.action picks for a catalog entry: install, update, already installed, or
 * incompatible with the device.
 */
package app.galnezo.extensions;

import unnamed.EnumEntryList;
import unnamed.EnumEntryFactory;

public enum StoreAction {
    INSTALL,
    UPDATE,
    INSTALLED,
    INCOMPATIBLE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
