package unnamed;

/**
 * Maps a TransitionCurve (transition style) ordinal to a switch label: BLEND is 1, CUT is 2, and anything else is 0.
 */
public abstract class TransitionTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$TransitionType;

    static {
        int[] mapping = new int[TransitionCurve.values().length];
        try {
            mapping[TransitionCurve.BLEND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TransitionCurve.CUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TransitionType = mapping;
    }
}
