package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

/** The "Hide podcasts" setting (the same key FeatureFlags.podcastsHidden reads; the getter's name reads inverted, as FeatureFlags.podcastsEnabled does): "settings_prefs".hide_podcasts, default false. */
public final class PodcastSettings {
    public static final MutableState state = ResultFailure.booleanState(0, "settings_prefs", "hide_podcasts", false);

    public static boolean isPodcastEnabled() {
        return (Boolean) state.getValue();
    }

    public static void setEnabled(Context context, boolean enabled) {
        state.setValue(enabled);
        context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("hide_podcasts", enabled).apply();
    }
}
