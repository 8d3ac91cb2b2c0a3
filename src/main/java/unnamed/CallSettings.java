package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

/** The music-during-calls setting: "settings_prefs".music_during_calls, default false. */
public final class CallSettings {
    public static final MutableState state = ResultFailure.booleanState(0, "settings_prefs", "music_during_calls", false);

    public static void setEnabled(Context context, boolean enabled) {
        state.setValue(enabled);
        context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("music_during_calls", enabled).apply();
    }
}
