package unnamed;

/**
 * App feature switches. Partial: only what the classic library screen reads; the other callers
 * (WebViewManager, PlaybackTicker, CollectFlagCoroutine) add their members when they
 * come in.
 */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    /** Whether the "Hide podcasts" setting is on (settings_prefs, hide_podcasts). */
    public static boolean podcastsHidden() {
        return ServiceLocator.context().getSharedPreferences("settings_prefs", 0).getBoolean("hide_podcasts", false);
    }
}
