/*
 * Two visibility events, appear and disappear, with their entries exposed through getEntries as an
 * e72.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ViewVisibilityEvent {
    VIEW_APPEAR,
    VIEW_DISAPPEAR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static e72 getEntries() {
        return (e72) $ENTRIES;
    }
}
