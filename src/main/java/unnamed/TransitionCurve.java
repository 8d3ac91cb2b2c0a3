package unnamed;

/** The AutoMix transition style (Settings > Transitions: blend, cut, fade). */
public enum TransitionCurve {
    BLEND,
    CUT,
    FADE
}
