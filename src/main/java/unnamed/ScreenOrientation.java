/*
 * Keeps the screen orientation string as observable state, loaded once from preferences at class
 * initialization and written back by setOrientation.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

public final class ScreenOrientation {
    public static final MutableState orientationState;

    static {
        Context context = ServiceLocator.appContext();
        String string = context.getSharedPreferences("settings_prefs", 0).getString("screen_orientation", "portrait");
        orientationState = fi4.I(string != null ? string : "portrait");
    }

    public static void setOrientation(Context context, String str) {
        context.getClass();
        str.getClass();
        orientationState.setValue(str);
        // The state changes first so observers react at once; apply then persists the value
        // asynchronously.
        context.getSharedPreferences("settings_prefs", 0).edit().putString("screen_orientation", str).apply();
    }
}
