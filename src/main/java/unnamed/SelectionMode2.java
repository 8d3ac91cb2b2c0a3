package unnamed;

public enum SelectionMode2 {
    None,
    Selection,
    Cursor;

    /**
     * Built once from values(), so it lists the constants in declaration order.
     */
    private static final EntryList $ENTRIES = EnumSupport.entriesOf(values());

    public static EntryList getEntries() {
        return SelectionMode2.$ENTRIES;
    }
}
