/*
 * Three visibility stages in order, with an entries list built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VisibilityState {
    PreEnter,
    Visible,
    PostExit;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntryList getEntries() {
        return (EnumEntryList) $ENTRIES;
    }
}
