/*
 * Maps each EnterExitPhase constant's ordinal to a case number from 1 to 3 for switch dispatch. A
 * phase absent at runtime raises NoSuchFieldError, which is caught, so its slot stays 0.
 */
package unnamed;


public abstract class VisibilityMap {
    public static final int[] $SwitchMap$unnamed$EnterExitPhase;

    static {
        int[] map = new int[EnterExitPhase.values().length];
        try {
            map[EnterExitPhase.Visible.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[EnterExitPhase.PreEnter.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[EnterExitPhase.PostExit.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$EnterExitPhase = map;
    }
}
