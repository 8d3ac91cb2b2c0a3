/*
 * Builds a lookup table from AuthFlow ordinals to the case numbers 1 to 6, so a switch over
 * AuthFlow can branch on plain ints. Any slot not filled stays 0, which falls to the switch's
 * default.
 */
package unnamed;

public abstract class ConsentTypeIndex {
    public static final int[] $SwitchMap$unnamed$AuthFlow;

    // maps each flow's ordinal to its switch case; flows missing at runtime are skipped
    static {
        // The table is sized by the enum's current length, so every ordinal indexes within bounds.
        int[] ordinals = new int[AuthFlow.values().length];
        try {
            ordinals[AuthFlow.DESKTOP_REFRESH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AuthFlow.DEVICEAUTH_DESKTOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AuthFlow.WEB_WEB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AuthFlow.WEB_DESKTOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AuthFlow.DEVICEAUTH_DEVICE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AuthFlow.DESKTOP_CONSENT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$AuthFlow = ordinals;
    }
}
