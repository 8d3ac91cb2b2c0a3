package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

/** The notifications setting (SettingsActionHandler id of its switch): "settings_prefs".notifications, default false. */
public final class NotificationSettings {
    public static final MutableState state = ResultFailure.booleanState(0, "settings_prefs", "notifications", false);

    public static void setEnabled(Context context, boolean enabled) {
        state.setValue(enabled);
        context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("notifications", enabled).apply();
    }
}
