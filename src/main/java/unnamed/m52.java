package unnamed;

import androidx.compose.animation.EnterExitState;

public abstract class m52 {
    public static final int[] $SwitchMap$unnamed$y42;

    static {
        // Maps EnterExitState ordinals to the case labels 1 to 3. Constants that are missing or unlisted stay
        // 0, because NoSuchFieldError is swallowed.
        int[] ordinals = new int[y42.values().length];
        try {
            ordinals[y42.Visible.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[y42.PreEnter.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[y42.PostExit.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$y42 = ordinals;
    }
}
