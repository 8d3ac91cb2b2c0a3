/*
 * Immutable record of a user's badge list with a perks flag and two long timestamps. It gives
 * value equality, hashing and a readable toString over all five fields.
 */
package unnamed;

import java.util.ArrayList;

public final class BadgeState {

    public final String userId;

    public final boolean perks;

    public final ArrayList badges;

    public final long issuedAt;

    public final long expiresAt;

    /**
     * Arguments arrive as issuedAt, expiresAt, userId, badges, perks, which is not field order, so
     * callers must pass the two longs first.
     */
    public BadgeState(long j, long j2, String str, ArrayList arrayList, boolean z) {
        this.userId = str;
        this.perks = z;
        this.badges = arrayList;
        this.issuedAt = j;
        this.expiresAt = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BadgeState)) {
            return false;
        }
        BadgeState badgeState = (BadgeState) obj;
        // Compares all five fields. userId must be non-null here, and badges compares element by
        // element in order.
        return this.userId.equals(badgeState.userId) && this.perks == badgeState.perks && this.badges.equals(badgeState.badges) && this.issuedAt == badgeState.issuedAt && this.expiresAt == badgeState.expiresAt;
    }

    @Override
    public final int hashCode() {
        // Folds each field into a running hash with multiplier 31 and ends by adding the plain
        // hash of expiresAt.
        int hash = HashUtils.mixBoolean(this.userId.hashCode() * 31, 31, this.perks);
        int hash2 = (this.badges.hashCode() + hash) * 31;
        int hash3 = HashUtils.mixLong(this.issuedAt, hash2, 31);
        return Long.hashCode(this.expiresAt) + hash3;
    }

    @Override
    public final String toString() {
        return "BadgeState(userId=" + this.userId + ", perks=" + this.perks + ", badges=" + this.badges + ", issuedAt=" + this.issuedAt + ", expiresAt=" + this.expiresAt
                + ")";
    }
}
