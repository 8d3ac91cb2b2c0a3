package unnamed;

/** Where the sign-in page's load stands: nothing under way, loading (page hidden), or failed. */
public enum LoadState {
    NONE,
    LOADING,
    FAILED
}
