package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Two reorder modes. The entries list follows declaration order, SWAP then INSERT, and is built
 * once and shared.
 */
public enum ReorderMode {
    SWAP,
    INSERT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
