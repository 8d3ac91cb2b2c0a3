/*
 * Keeps the Genius lyrics switch as observable state and writes each change through to shared
 * preferences.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

/** The Genius lyrics source setting: "settings_prefs".lyrics_genius, default false. */
public final class GeniusSettings {
    public static final MutableState state = ResultFailure.booleanState(0, "settings_prefs", "lyrics_genius", false);

    public static boolean isGeniusEnabled() {
        return (Boolean) state.getValue();
    }

    public static void setEnabled(Context context, boolean enabled) {
        // The state changes first, so isGeniusEnabled reads the new value at once; apply() then
        // writes it to disk asynchronously.
        state.setValue(enabled);
        context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("lyrics_genius", enabled).apply();
    }
}
