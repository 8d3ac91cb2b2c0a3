/*
 * Immutable value holding the fields that toString labels eventTimeMs, eventCode, eventUptimeMs,
 * sourceExtension, sourceExtensionJsonProto3, timezoneOffsetSeconds and networkConnectionInfo,
 * with value-based equals, hashCode and toString. The byte array is compared and hashed by
 * content, and the nullable fields are compared null-safely, so equal events also hash equally.
 */
package unnamed;

import java.util.Arrays;

public final class i50 extends d35 {
    public final long a;
    public final Integer b;
    public final long c;
    /**
     * The array is stored as passed, so later changes by the caller alter this event's equality
     * and hash.
     */
    public final byte[] d;
    public final String e;
    public final long f;
    public final g56 g;

    public i50(long eventTimeMs, Integer eventCode, long eventUptimeMs, byte[] sourceExtension, String sourceExtensionJsonProto3, long timezoneOffsetSeconds, g56 networkConnectionInfo) {
        this.a = eventTimeMs;
        this.b = eventCode;
        this.c = eventUptimeMs;
        this.d = sourceExtension;
        this.e = sourceExtensionJsonProto3;
        this.f = timezoneOffsetSeconds;
        this.g = networkConnectionInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof d35) {
            d35 other = (d35) obj;
            i50 event = (i50) other;
            long otherTime = event.a;
            if (this.a == otherTime) {
                Integer otherCode = event.b;
                Integer code = this.b;
                if ((code == null ? otherCode == null : code.equals(otherCode)) && this.c == event.c) {
                    byte[] otherExtension = other instanceof i50 ? ((i50) other).d : event.d;
                    // Arrays.equals compares contents and treats two null arrays as equal.
                    if (Arrays.equals(this.d, otherExtension)) {
                        String otherJson = event.e;
                        String json = this.e;
                        if ((json == null ? otherJson == null : json.equals(otherJson)) && this.f == event.f) {
                            g56 otherInfo = event.g;
                            g56 info = this.g;
                            if (info == null ? otherInfo == null : info.equals(otherInfo)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long eventTime = this.a;
        Integer code = this.b;
        // Each step xors in a field hash and multiplies by 1000003; the starting 0xf4243 is
        // 1000003 itself. Long fields use the xor of their upper and lower 32 bits, as
        // Long.hashCode does.
        int hash = (((int) (eventTime ^ eventTime >>> 32) ^ 0xf4243) * 1000003 ^ (code == null ? 0 : code.hashCode())) * 1000003;
        long uptime = this.c;
        // Arrays.hashCode hashes by content, in line with the Arrays.equals check in equals, and
        // gives 0 for null.
        int hash2 = ((hash ^ (int) (uptime ^ uptime >>> 32)) * 1000003 ^ Arrays.hashCode(this.d)) * 1000003;
        String json = this.e;
        int hash3 = (hash2 ^ (json == null ? 0 : json.hashCode())) * 1000003;
        long offset = this.f;
        g56 info = this.g;
        return (hash3 ^ (int) (offset ^ offset >>> 32)) * 1000003 ^ (info != null ? info.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "LogEvent{eventTimeMs=" + this.a + ", eventCode=" + this.b + ", eventUptimeMs=" + this.c + ", sourceExtension=" + Arrays.toString(this.d) + ", sourceExtensionJsonProto3=" + this.e + ", timezoneOffsetSeconds=" + this.f + ", networkConnectionInfo=" + this.g + "}";
    }
}
