package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

/** The haptic feedback setting (SettingsActionHandler id of its switch): "settings_prefs".haptics, default false. */
public final class HapticSettings {
    public static final MutableState state = ResultFailure.booleanState(0, "settings_prefs", "haptics", false);

    public static void setEnabled(Context context, boolean enabled) {
        state.setValue(enabled);
        context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("haptics", enabled).apply();
    }
}
