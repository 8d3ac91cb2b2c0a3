package unnamed;

import android.content.Context;

public final class ScreenOrientation {
    public static final ik6 orientationState;

    static {
        Context context = ServiceLocator.getAppContext();
        String string = context.getSharedPreferences("settings_prefs", 0).getString("screen_orientation", "portrait");
        orientationState = fi4.I(string != null ? string : "portrait");
    }

    public static void setOrientation(Context context, String str) {
        context.getClass();
        str.getClass();
        // The in-memory state changes at once, and apply() persists it asynchronously.
        orientationState.setValue(str);
        context.getSharedPreferences("settings_prefs", 0).edit().putString("screen_orientation", str).apply();
    }
}
