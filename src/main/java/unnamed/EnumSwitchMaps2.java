/*
 * Builds two tables that map enum ordinals to case numbers, one for LayoutOrientation and one for
 * ReorderMode, so a switch over either enum can index an array. Constants that are not listed keep
 * the value 0.
 */
package unnamed;

import androidx.compose.foundation.layout.LayoutOrientation;

public abstract class EnumSwitchMaps2 {
    public static final int[] $SwitchMap$unnamed$LayoutOrientation;
    public static final int[] $SwitchMap$unnamed$ReorderMode;

    static {
        int[] orientations = new int[LayoutOrientation.values().length];
        // Each NoSuchFieldError catch lets the table still load if that constant is absent at run
        // time.
        try {
            orientations[LayoutOrientation.Vertical.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            orientations[LayoutOrientation.Horizontal.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LayoutOrientation = orientations;
        int[] modes = new int[ReorderMode.values().length];
        try {
            modes[ReorderMode.SWAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modes[ReorderMode.INSERT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ReorderMode = modes;
    }
}
