/*
 * Holds the autoplay switch as Compose state backed by settings_prefs; setEnabled updates the
 * state first so readers see it at once, then persists it.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

/** The autoplay setting: "settings_prefs".autoplay, default true. */
public final class AutoplaySettings {
    public static final MutableState state = ResultFailure.booleanState(0, "settings_prefs", "autoplay", true);

    public static boolean isAutoplayEnabled() {
        // Reading the state inside a composition makes the caller recompose when the switch
        // changes.
        return (Boolean) state.getValue();
    }

    public static void setEnabled(Context context, boolean enabled) {
        state.setValue(enabled);
        context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("autoplay", enabled).apply();
    }
}
