package unnamed;

/** Whether a track's tempo pulse is locked to a fitted beat grid or free (no grid). */
public enum PulseState {
    LOCKED,
    FREE
}
