/*
 * Immutable value holding a position, rate and length copied from a SnapshotBuilder, with equality
 * based on all three fields.
 */
package unnamed;

import java.util.Objects;

public final class StateSnapshot {
    public final long length;
    public final long position;
    public final float rate;

    public StateSnapshot(SnapshotBuilder builder) {
        this.position = builder.position;
        this.rate = builder.rate;
        this.length = builder.length;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StateSnapshot)) {
            return false;
        }
        StateSnapshot snapshot = (StateSnapshot) obj;
        // The float rate is compared with ==, so a snapshot whose rate is NaN never equals a copy
        // of itself. The reference check above still makes it equal to itself.
        return this.position == snapshot.position && this.rate == snapshot.rate && this.length == snapshot.length;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Long.valueOf(this.position), Float.valueOf(this.rate), Long.valueOf(this.length));
    }
}
