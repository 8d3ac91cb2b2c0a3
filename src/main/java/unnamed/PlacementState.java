/*
 * Three placement states, with an entries list built once from values() and cached for Kotlin
 * entries access.
 */
package unnamed;

import kotlin.enums.EnumEntries;

public enum PlacementState {
    IsPlacedInLookahead,
    IsPlacedInApproach,
    IsNotPlaced;

    private static final EnumEntries $ENTRIES = EnumSupport.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
