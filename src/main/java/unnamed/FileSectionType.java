/*
 * Maps the numeric section codes 0 to 4 to enum constants and back.
 */
package unnamed;

public enum FileSectionType {
    DEX_FILES(0),

    EXTRA_DESCRIPTORS(1),

    CLASSES(2),

    METHODS(3),

    AGGREGATION_COUNT(4);

    private final long mValue;

    FileSectionType(long value) {
        mValue = value;
    }

    /**
     * Searches values() linearly. An unknown code goes to CoroutineErrors.fail with a prefixed
     * message, and null is returned only if that call returns.
     */
    public static FileSectionType fromValue(long value) {
        for (FileSectionType type : FileSectionType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        CoroutineErrors.fail(CrashReporter.withPrefix(value, "Unsupported FileSection Type "));
        return null;
    }

    public long getValue() {
        return mValue;
    }
}
