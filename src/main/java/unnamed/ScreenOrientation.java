package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class ScreenOrientation {
    public static final MutableState orientationState;

    static {
        Context context = ServiceLocator.appContext();
        String string = context.getSharedPreferences("settings_prefs", 0).getString("screen_orientation", "portrait");
        orientationState = SnapshotStateKt.mutableStateOf(string != null ? string : "portrait", SnapshotStateKt.structuralEqualityPolicy());
    }

    public static void setOrientation(Context context, String str) {
        context.getClass();
        str.getClass();
        // The in-memory state changes at once, and apply() persists it asynchronously.
        orientationState.setValue(str);
        context.getSharedPreferences("settings_prefs", 0).edit().putString("screen_orientation", str).apply();
    }
}
