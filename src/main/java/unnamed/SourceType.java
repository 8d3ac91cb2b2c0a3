package unnamed;

public enum SourceType {
    SPOTIFY,
    DOWNLOAD,
    LOCAL;

    /**
     * Built once from values(), so getEntries returns the same object every call.
     */
    private static final e72 $ENTRIES = ep0.t(values());

    public static e72 getEntries() {
        return $ENTRIES;
    }
}
