package unnamed;

/**
 * What was chosen when an extension's change clashed with another: set it again, take theirs,
 * wait, kept, or ignored.
 */
public enum ConflictChoice {
    SET_AGAIN,
    THEIRS,
    WAIT,
    KEPT,
    IGNORED
}
