/*
 * Names the phases a layout node can be in, measuring, laying out, their lookahead versions, idle;
 * getEntries lists them in declaration order.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LayoutPass {
    Measuring,
    LookaheadMeasuring,
    LayingOut,
    LookaheadLayingOut,
    Idle;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EntryList getEntries() {
        return entries;
    }
}
