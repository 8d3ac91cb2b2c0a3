/*
 * Parses a fixed UUID once when the class loads, and sets up a lazily initialized value whose
 * supplier is built with the byte 29.
 */
package unnamed;

import java.util.UUID;

public abstract class AppIdentifiers {
    public static final UUID appUuid;
    public static final LazyArray appLazy;

    static {
        UUID uuid = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");
        uuid.getClass();
        appUuid = uuid;
        appLazy = LazyInit.lazy(new LazyValueSupplier((byte) 29));
    }
}
