/*
 * Keeps the lyrics keep-awake flag as Compose state and also writes each change to the
 * "settings_prefs" preferences.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

/** The keep-the-screen-on-while-lyrics-show setting: "settings_prefs".lyrics_keep_awake, default false. */
public final class LyricsKeepAwakeSettings {
    public static final MutableState state = ResultFailure.booleanState(0, "settings_prefs", "lyrics_keep_awake", false);

    public static void setEnabled(Context context, boolean enabled) {
        state.setValue(enabled);
        // apply() saves asynchronously, while the state set above already holds the new value.
        context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("lyrics_keep_awake", enabled).apply();
    }
}
