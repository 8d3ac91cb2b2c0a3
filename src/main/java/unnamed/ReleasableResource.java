/*
 * Tracks a volatile released flag and reports "Already released" when checked afterwards.
 */
package unnamed;

public final class ReleasableResource {
    public volatile boolean released;

    public final void warnIfReleased() {
        if (!released) {
            return;
        }
        StateChecks.report("Already released");
    }
}
