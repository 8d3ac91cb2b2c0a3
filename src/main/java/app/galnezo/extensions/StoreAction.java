package app.galnezo.extensions;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * What the Store offers for a catalog entry. Store.action picks one.
 */
public enum StoreAction {
    INSTALL,
    UPDATE,
    INSTALLED,
    INCOMPATIBLE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
