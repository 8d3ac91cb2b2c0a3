package unnamed;

/** What the player does at the end of the current item under the repeat mode. */
public enum RepeatDecision { NEXT, REPLAY, ONCE_DONE }
