/*
 * Value object for a persisted event: an id, a transport context and an event. equals compares all
 * three fields, hashCode mixes the same three, and toString prints them.
 */
package unnamed;


public final class m50 {
    public final long a;
    public final p50 b;
    public final g50 c;

    public m50(long id, p50 transportContext, g50 event) {
        this.a = id;
        this.b = transportContext;
        this.c = event;
    }

    @Override
    public final boolean equals(Object other) {
        if (other != this) {
            if (other instanceof m50) {
                m50 persistedEvent = (m50) other;
                if (this.a == persistedEvent.a && this.b.equals(persistedEvent.b) && this.c.equals(persistedEvent.c)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long id = this.a;
        // Folds the long id into an int by XORing its high and low halves, so 0x100000001 folds to
        // 0. It then mixes in b and c by multiplying and XORing.
        int hash = (((int) (id >>> 32 ^ id) ^ 0xf4243) * 1000003 ^ this.b.hashCode()) * 1000003;
        return this.c.hashCode() ^ hash;
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id=" + this.a + ", transportContext=" + this.b + ", event=" + this.c + "}";
    }
}
