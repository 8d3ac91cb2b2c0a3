package unnamed;

/** The failures of appendJsonValue. */
public final class JsonErrors {
    private JsonErrors() {
    }

    /** A value JSON cannot hold: fails with prefix and the value's class name. */
    public static void unsupportedType(Class type, String prefix) {
        throw new IllegalArgumentException(prefix + type.getName());
    }
}
