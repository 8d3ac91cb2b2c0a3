/*
 * Three content sources; getEntries returns the entries list built once from values(), in
 * declaration order.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SourceType {
    SPOTIFY,
    DOWNLOAD,
    LOCAL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static e72 getEntries() {
        return $ENTRIES;
    }
}
