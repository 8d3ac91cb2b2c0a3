/*
 * Two address versions, V4 and V6, whose entries list is built once from values() and returned by
 * getEntries.
 */
package unnamed;

import kotlin.enums.EnumEntries;

public enum AddressVersion {
    V4,
    V6;

    private static final EnumEntries<AddressVersion> entries = ComposablesKt.enumEntries(values());
    public static final AddressVersionCompanion Companion = new AddressVersionCompanion();

    public static EnumEntries<AddressVersion> getEntries() {
        return entries;
    }
}
