/*
 * Maps SecureMode ordinals to case numbers: SecureOff 1, SecureOn 2, Inherit 3. A constant missing
 * at run time is skipped, and its slot stays 0.
 */
package unnamed;


public abstract class SecureModeSwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$SecureMode;

    static {
        int[] ordinals = new int[SecureMode.values().length];
        try {
            ordinals[SecureMode.SecureOff.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SecureMode.SecureOn.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SecureMode.Inherit.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$SecureMode = ordinals;
    }
}
