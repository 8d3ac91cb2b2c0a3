package unnamed;

import androidx.compose.animation.EnterExitState;

/**
 * Maps each phase ordinal to a switch case number; a phase missing at runtime keeps the default 0.
 */
public abstract class VisibilityMap {
    public static final int[] $SwitchMap$unnamed$EnterExitPhase;

    static {
        int[] map = new int[EnterExitState.values().length];
        try {
            map[EnterExitState.Visible.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[EnterExitState.PreEnter.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[EnterExitState.PostExit.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$EnterExitPhase = map;
    }
}
