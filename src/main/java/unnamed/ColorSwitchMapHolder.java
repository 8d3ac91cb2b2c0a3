/*
 * Builds a table from ThemeColor ordinal to case numbers 1 to 5 for switching on ThemeColor. Each
 * store is guarded, so a constant missing at run time is skipped. Its slot, and the slot of any
 * constant not listed, stays 0.
 */
package unnamed;

public abstract class ColorSwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$ThemeColor;

    static {
        int[] ordinals = new int[ThemeColor.values().length];
        try {
            ordinals[ThemeColor.GREEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ThemeColor.BLUE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ThemeColor.PURPLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ThemeColor.PINK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ThemeColor.ORANGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ThemeColor = ordinals;
    }
}
