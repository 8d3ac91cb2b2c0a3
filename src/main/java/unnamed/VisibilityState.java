package unnamed;

/**
 * Entries keep this declared order. The list is built once from values() and shared.
 */
public enum VisibilityState {
    PreEnter,
    Visible,
    PostExit;

    private static final EnumEntryList $ENTRIES = EnumEntryFactory.of(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
