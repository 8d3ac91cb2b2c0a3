/*
 * Keeps the player-source switch as Compose state and writes each change to the same preference
 * file and key, so screens and stored value agree.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

/** The player "source" line setting: "settings_prefs".player_source, default true. */
public final class PlayerSourceSettings {
    public static final MutableState state = ResultFailure.booleanState(0, "settings_prefs", "player_source", true);

    public static void setEnabled(Context context, boolean enabled) {
        state.setValue(enabled);
        // apply() commits in the background, so this returns before the value reaches disk.
        context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("player_source", enabled).apply();
    }
}
