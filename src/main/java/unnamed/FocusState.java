/*
 * Three focus states; the entries list is built once, and each call returns the same object.
 */
package unnamed;

import kotlin.enums.EnumEntries;

public enum FocusState {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty;

    private static final EnumEntries $ENTRIES = ComposablesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
