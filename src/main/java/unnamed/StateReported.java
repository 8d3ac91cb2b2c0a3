/*
 * Playback event value holding a debug source label and an optional position, with equality,
 * hashing and text built from both fields.
 */
package unnamed;

public final class StateReported extends PlaybackEvent {
    public final Long position;
    public final String debugSource;

    public StateReported(String str, Long l) {
        super();
        this.debugSource = str;
        this.position = l;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StateReported)) {
            return false;
        }
        StateReported that = (StateReported) other;
        if (!RuntimeChecks.areEqual(this.debugSource, that.debugSource)) {
            return false;
        }
        return RuntimeChecks.areEqual(this.position, that.position);
    }

    @Override
    public int hashCode() {
        // The source's hash is multiplied by 31, and a null position adds 0, so objects that
        // equals matches get equal hashes. A null debugSource makes this line throw
        // NullPointerException.
        int hashCode = (this.debugSource.hashCode() * 31) + 0;
        Long l = this.position;
        return hashCode + (l == null ? 0 : ((Object) l).hashCode());
    }

    @Override
    public String toString() {
        return "StateReported(debugSource=" + ((Object) this.debugSource) + ", position=" + this.position + ")";
    }
}
