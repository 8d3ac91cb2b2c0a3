/*
 * Holds one parsed message: its version, its headers in insertion order, and the raw body bytes.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ParsedPayload {
    public final int version;
    public final LinkedHashMap headers;
    public final byte[] body;

    public ParsedPayload(int version, LinkedHashMap headers, byte[] body) {
        this.version = version;
        this.headers = headers;
        this.body = body;
    }
}
