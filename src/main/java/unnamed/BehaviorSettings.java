package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

/** The behaviour setting (SettingsActionHandler id of its switch): "settings_prefs".behavior, default false. */
public final class BehaviorSettings {
    public static final MutableState state = ResultFailure.booleanState(0, "settings_prefs", "behavior", false);

    public static void setEnabled(Context context, boolean enabled) {
        state.setValue(enabled);
        context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("behavior", enabled).apply();
    }
}
