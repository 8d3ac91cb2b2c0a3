/*
 * Holds the hide-podcasts flag in a Compose state that readers see, and saves each change under
 * the same preference key.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

/** The "Hide podcasts" setting (the same key FeatureFlags.podcastsHidden reads): "settings_prefs".hide_podcasts, default false. */
public final class PodcastSettings {
    public static final MutableState state = ResultFailure.booleanState(0, "settings_prefs", "hide_podcasts", false);

    public static boolean isPodcastHidden() {
        return (Boolean) state.getValue();
    }

    public static void setHidden(Context context, boolean hidden) {
        // The state changes first, so composables see the new value before apply() writes it to
        // disk in the background.
        state.setValue(hidden);
        context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("hide_podcasts", hidden).apply();
    }
}
