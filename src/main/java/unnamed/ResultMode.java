/*
 * Lists five result modes in a fixed order and exposes them as Kotlin EnumEntries.
 */
package unnamed;

import kotlin.enums.EnumEntries;

public enum ResultMode {
    NOTHING,
    PICK,
    RESUME,
    INTENT,
    MIRROR;

    /**
     * Built once from values(), so entry order matches declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
