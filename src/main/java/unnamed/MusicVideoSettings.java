package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

/** The music videos setting, in its own "music_video" file: "music_video".enabled, default true. */
public final class MusicVideoSettings {
    public static final MutableState state = ResultFailure.booleanState(0, "music_video", "enabled", true);

    public static boolean isMusicVideoEnabled() {
        return (Boolean) state.getValue();
    }

    public static void setEnabled(Context context, boolean enabled) {
        state.setValue(enabled);
        context.getSharedPreferences("music_video", 0).edit().putBoolean("enabled", enabled).apply();
    }
}
