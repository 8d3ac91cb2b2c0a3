package unnamed;

public enum ScreenSizeClass {
    COMPACT,
    MEDIUM,
    EXPANDED;

    /**
     * Built once at class initialization; getEntries returns this same instance on every call.
     */
    private static final EntryList $ENTRIES = EnumHelpers.entriesOf(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
