/*
 * Records the loading of one track, identified by uri and stateId. Both are checked non-null in
 * the constructor, and equality, hashing and toString all use those two fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TrackLoading extends PlayerState {
    public final String stateId;
    public final String uri;

    public TrackLoading(String uri, String stateId) {
        // getClass throws on null, so neither field can be null and hashCode never needs a null
        // check.
        uri.getClass();
        stateId.getClass();
        this.uri = uri;
        this.stateId = stateId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TrackLoading)) {
            return false;
        } else {
            TrackLoading that = (TrackLoading) other;
            if (!Intrinsics.areEqual(uri, that.uri)) {
                return false;
            } else if (!Intrinsics.areEqual(stateId, that.stateId)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31 times the uri hash plus the stateId hash, so equal pairs
        // always hash equally.
        int result = uri.hashCode() * 31;
        return stateId.hashCode() + result;
    }

    @Override
    public final String toString() {
        return HashUtils.concat("TrackLoading(uri=", uri, ", stateId=", stateId, ")");
    }
}
