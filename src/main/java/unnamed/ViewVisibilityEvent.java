package unnamed;

public enum ViewVisibilityEvent {
    VIEW_APPEAR,
    VIEW_DISAPPEAR;

    /**
     * Built once from values(), so getEntries returns the same instance on every call.
     */
    private static final e72 $ENTRIES = ep0.t(values());

    public static e72 getEntries() {
        return $ENTRIES;
    }
}
