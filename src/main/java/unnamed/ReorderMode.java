/*
 * Two reorder modes, SWAP and INSERT, whose entries list is built once at class load.
 */
package unnamed;

import kotlin.enums.EnumEntries;

public enum ReorderMode {
    SWAP,
    INSERT;

    private static final EnumEntries $ENTRIES = ComposablesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
