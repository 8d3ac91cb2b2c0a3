/*
 * state is built by ResultFailure.booleanState with the same file, key and default. setEnabled
 * changes state first, so observers see the switch at once, and then saves it with apply.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

/** The "Hide DJ" setting: "settings_prefs".hide_dj, default false. */
public final class DjSettings {
    public static final MutableState state = ResultFailure.booleanState(0, "settings_prefs", "hide_dj", false);

    public static void setEnabled(Context context, boolean enabled) {
        state.setValue(enabled);
        context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("hide_dj", enabled).apply();
    }
}
