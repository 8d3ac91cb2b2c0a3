package unnamed;

/** What LockPolicy decided: which locks to hold, and when to ask again (null: not at all). */
public final class LockDecision {
    public final boolean holdWakeLock;
    public final boolean holdWifiLock;
    public final Long recheckDelay;

    public LockDecision(boolean holdWakeLock, boolean holdWifiLock, Long recheckDelay) {
        this.holdWakeLock = holdWakeLock;
        this.holdWifiLock = holdWifiLock;
        this.recheckDelay = recheckDelay;
    }
}
