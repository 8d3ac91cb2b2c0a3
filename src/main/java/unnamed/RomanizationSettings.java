/*
 * Keeps the romanization switch in Compose state for the UI to read, and also writes each change
 * to shared preferences.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

/** The lyrics romanization setting: "settings_prefs".lyrics_romanization, default false. */
public final class RomanizationSettings {
    public static final MutableState state = ResultFailure.booleanState(0, "settings_prefs", "lyrics_romanization", false);

    public static boolean isRomanizationEnabled() {
        return (Boolean) state.getValue();
    }

    public static void setEnabled(Context context, boolean enabled) {
        state.setValue(enabled);
        // Mode 0 is private; apply writes to disk in the background.
        context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("lyrics_romanization", enabled).apply();
    }
}
