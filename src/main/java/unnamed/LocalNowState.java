/*
 * Holds an immutable snapshot of local playback. It records the track, the live, playing,
 * buffering and audible flags, position and duration in milliseconds, an optional known length,
 * the rate, a repeat flag, the neighbouring tracks and a context URI. withPosition copies a
 * snapshot with only the position replaced. equals, hashCode and toString each cover all thirteen
 * fields in declaration order, so snapshots compare by value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LocalNowState {
    private final Track3 track;
    private final boolean live;
    private final boolean playing;
    private final long positionMs;
    private final long durationMs;
    /**
     * Nullable, unlike durationMs: null means no known length, and equals handles the null while
     * hashCode counts it as 0.
     */
    private final Long knownLengthMs;
    private final boolean buffering;
    private final boolean audible;
    private final float rate;
    private final boolean repeatsCurrent;
    /**
     * previous and next may be null and contribute 0 to the hash. track is dereferenced by
     * hashCode and withPosition, so it must be non-null.
     */
    private final Track3 previous;
    private final Track3 next;
    private final String contextUri;

    public LocalNowState(Track3 track3, boolean z, boolean z2, long j, long j2, Long l, boolean z3, boolean z4, float f, boolean z5, Track3 track32, Track3 track33, String contextUri) {
        // A null contextUri fails here, before any field is assigned.
        contextUri.getClass();
        this.track = track3;
        this.live = z;
        this.playing = z2;
        this.positionMs = j;
        this.durationMs = j2;
        this.knownLengthMs = l;
        this.buffering = z3;
        this.audible = z4;
        this.rate = f;
        this.repeatsCurrent = z5;
        this.previous = track32;
        this.next = track33;
        this.contextUri = contextUri;
    }

    /**
     * Returns a new snapshot with every field copied and positionMs replaced by j. For example, a
     * snapshot at 30000 ms with duration 180000 and j = 45000 gives the same snapshot at 45000 ms.
     * The argument itself is left unchanged.
     */
    public static LocalNowState withPosition(LocalNowState localNowState, long j) {
        Track3 track3 = localNowState.track;
        boolean z = localNowState.live;
        boolean z2 = localNowState.playing;
        long j2 = localNowState.durationMs;
        Long l = localNowState.knownLengthMs;
        boolean z3 = localNowState.buffering;
        boolean z4 = localNowState.audible;
        float f = localNowState.rate;
        boolean z5 = localNowState.repeatsCurrent;
        Track3 track32 = localNowState.previous;
        Track3 track33 = localNowState.next;
        String contextUri = localNowState.contextUri;
        // A null track or contextUri fails here, before the copy is built.
        track3.getClass();
        contextUri.getClass();
        return new LocalNowState(track3, z, z2, j, j2, l, z3, z4, f, z5, track32, track33, contextUri);
    }

    public final boolean isAudible() {
        return this.audible;
    }

    public final boolean isBuffering() {
        return this.buffering;
    }

    public final String getContextUri() {
        return this.contextUri;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    /**
     * Fields are compared in declaration order, and the method returns false at the first
     * mismatch. Intrinsics.areEqual compares object fields and tolerates nulls.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocalNowState)) {
            return false;
        }
        LocalNowState localNowState = (LocalNowState) other;
        if (!Intrinsics.areEqual(this.track, localNowState.track)) {
            return false;
        }
        if (this.live != localNowState.live) {
            return false;
        }
        if (this.playing != localNowState.playing) {
            return false;
        }
        if (this.positionMs != localNowState.positionMs) {
            return false;
        }
        if (this.durationMs != localNowState.durationMs) {
            return false;
        }
        if (!Intrinsics.areEqual(this.knownLengthMs, localNowState.knownLengthMs)) {
            return false;
        }
        if (this.buffering != localNowState.buffering) {
            return false;
        }
        if (this.audible != localNowState.audible) {
            return false;
        }
        // Float.compare makes a NaN rate equal to another NaN and keeps 0.0f distinct from -0.0f,
        // consistent with hashing the float.
        if (Float.compare(this.rate, localNowState.rate) != 0) {
            return false;
        }
        if (this.repeatsCurrent != localNowState.repeatsCurrent) {
            return false;
        }
        if (!Intrinsics.areEqual(this.previous, localNowState.previous)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.next, localNowState.next)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contextUri, localNowState.contextUri)) {
            return false;
        }
        return true;
    }

    public final Long getKnownLengthMs() {
        return this.knownLengthMs;
    }

    public final boolean isLive() {
        return this.live;
    }

    public final Track3 getNext() {
        return this.next;
    }

    /**
     * Folds every field into a hash in the same order that equals checks them, passing 31 as the
     * multiplier to the HashUtils and CrashReporter helpers. Null object fields count as 0, so
     * equal snapshots give equal hashes.
     */
    public final int hashCode() {
        int d = HashUtils.mixBoolean(HashUtils.mixBoolean(this.track.hashCode() * 31, 31, this.live), 31, this.playing);
        int e = HashUtils.mixLong(this.positionMs, d, 31);
        int e2 = HashUtils.mixLong(this.durationMs, e, 31);
        Long l = this.knownLengthMs;
        int d2 = HashUtils.mixBoolean(HashUtils.mixBoolean((e2 + (l == null ? 0 : l.hashCode())) * 31, 31, this.buffering), 31, this.audible);
        int d3 = HashUtils.mixBoolean(CrashReporter.mixFloat(this.rate, d2, 31), 31, this.repeatsCurrent);
        Track3 track3 = this.previous;
        int hashCode = (d3 + (track3 == null ? 0 : track3.hashCode())) * 31;
        Track3 track32 = this.next;
        // contextUri is added last without a further multiplication by 31.
        return this.contextUri.hashCode() + ((hashCode + (track32 != null ? track32.hashCode() : 0)) * 31);
    }

    public final boolean isPlaying() {
        return this.playing;
    }

    public final long getPositionMs() {
        return this.positionMs;
    }

    public final Track3 getPrevious() {
        return this.previous;
    }

    public final float getRate() {
        return this.rate;
    }

    public final boolean getRepeatsCurrent() {
        return this.repeatsCurrent;
    }

    public final Track3 getTrack() {
        return this.track;
    }

    /**
     * The output is labelled "LocalNow(" rather than with the class name, and lists the fields as
     * name=value pairs in declaration order.
     */
    public final String toString() {
        Track3 track3 = this.track;
        boolean z = this.live;
        boolean z2 = this.playing;
        long j = this.positionMs;
        long j2 = this.durationMs;
        Long l = this.knownLengthMs;
        boolean z3 = this.buffering;
        boolean z4 = this.audible;
        float f = this.rate;
        boolean z5 = this.repeatsCurrent;
        Track3 track32 = this.previous;
        Track3 track33 = this.next;
        String str = this.contextUri;
        StringBuilder sb = new StringBuilder("LocalNow(track=");
        sb.append(track3);
        sb.append(", live=");
        sb.append(z);
        sb.append(", playing=");
        sb.append(z2);
        sb.append(", positionMs=");
        sb.append(j);
        // appendLong receives the duration label, the duration and the next label, so the
        // following append writes the known length itself.
        HashUtils.appendLong(sb, ", durationMs=", j2, ", knownLengthMs=");
        sb.append(l);
        sb.append(", buffering=");
        sb.append(z3);
        sb.append(", audible=");
        sb.append(z4);
        sb.append(", rate=");
        sb.append(f);
        sb.append(", repeatsCurrent=");
        sb.append(z5);
        sb.append(", previous=");
        sb.append(track32);
        sb.append(", next=");
        sb.append(track33);
        sb.append(", contextUri=");
        sb.append(str);
        sb.append(")");
        return sb.toString();
    }
}
