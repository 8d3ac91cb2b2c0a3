package unnamed;

public enum LayoutPass {
    Measuring,
    LookaheadMeasuring,
    LayingOut,
    LookaheadLayingOut,
    Idle;

    private static final EntryList entries = EnumEntryFactory.of(values());

    public static EntryList getEntries() {
        return entries;
    }
}
