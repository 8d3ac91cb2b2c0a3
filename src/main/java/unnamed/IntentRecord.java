/*
 * Immutable value record of a queue item together with an optional context string, an optional
 * source string, a timestamp and an ad-seen flag. Equality, hashing and toString all use all five
 * fields.
 */
package unnamed;

public final class IntentRecord {
    public final String context;
    public final QueueItem item;
    public final String from;
    public final long at;
    public final boolean adSeen;

    public IntentRecord(String str, QueueItem queueItem, String str2, long j, boolean z) {
        // Only item is required. context and from may be null, and both equals and hashCode accept
        // null for them, with hashCode mapping a null string to 0.
        queueItem.getClass();
        this.context = str;
        this.item = queueItem;
        this.from = str2;
        this.at = j;
        this.adSeen = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntentRecord)) {
            return false;
        }
        IntentRecord intentRecord = (IntentRecord) obj;
        return ObjectUtils.areEqual(this.context, intentRecord.context) && ObjectUtils.areEqual(this.item, intentRecord.item) && ObjectUtils.areEqual(this.from, intentRecord.from) && this.at == intentRecord.at && this.adSeen == intentRecord.adSeen;
    }

    @Override
    public final int hashCode() {
        String str = this.context;
        // Multiply-by-31 chaining over context, item and from. The timestamp is folded in through
        // HashUtils.mixLong, and the flag's hash is added last.
        int hashCode = (((str == null ? 0 : str.hashCode()) * 31) + this.item.hashCode()) * 31;
        String str2 = this.from;
        return HashUtils.mixLong(this.at, (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31, 31) + Boolean.hashCode(this.adSeen);
    }

    @Override
    public final String toString() {
        return "Intent(context=" + this.context + ", item=" + this.item + ", from=" + this.from + ", at=" + this.at + ", adSeen=" + this.adSeen + ')';
    }
}
