/*
 * Holds the automatic update checks switch as Compose state and persists each change to
 * settings_prefs.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

/** The automatic update checks setting: "settings_prefs".auto_update_checks, default true. */
public final class AutoUpdateSettings {
    public static final MutableState state = ResultFailure.booleanState(0, "settings_prefs", "auto_update_checks", true);

    public static void setEnabled(Context context, boolean enabled) {
        // The state is set first so the UI updates at once, while apply() writes the preference
        // asynchronously.
        state.setValue(enabled);
        context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("auto_update_checks", enabled).apply();
    }
}
