/*
 * Keeps the chosen theme look and whether a look was offered as observable states. Both are loaded
 * once from "settings_prefs" in the static block. setLook and markLookOffered update the in-memory
 * state and the stored preferences together.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.content.SharedPreferences;

public final class ThemeLookStore {
    public static final MutableState lookState;
    public static final MutableState lookOfferedState;

    static {
        SharedPreferences preferences = ServiceLocator.getContext().getSharedPreferences("settings_prefs", 0);
        String savedName = preferences.getString("look", null);
        ThemeLook savedLook = null;
        // Compares each entry's name with the stored string through yb4.m; the first match wins
        // and ends the loop.
        for (Object entry : ThemeLook.getEntries()) {
            if (yb4.m(((ThemeLook) entry).name(), savedName)) {
                savedLook = (ThemeLook) entry;
                break;
            }
        }
        // Unknown or missing stored values fall back to the classic look
        lookState = fi4.I(savedLook == null ? ThemeLook.CLASSIC : savedLook);
        lookOfferedState = ResultFailure.booleanState(0, "settings_prefs", "look_offered", false);
    }

    public static final ThemeLook getLook() {
        return (ThemeLook) lookState.getValue();
    }

    public static final void setLook(Context context, ThemeLook themeLook) {
        context.getClass();
        themeLook.getClass();
        lookState.setValue(themeLook);
        // The state changes immediately, while apply writes the preference asynchronously.
        context.getSharedPreferences("settings_prefs", 0).edit().putString("look", themeLook.name()).apply();
    }

    public static final void markLookOffered(Context context) {
        context.getClass();
        // Also sets look_chosen in the same edit. The state flips only after the write is queued.
        context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("look_chosen", true).putBoolean("look_offered", true).apply();
        lookOfferedState.setValue(Boolean.TRUE);
    }
}
