package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

/**
 * The "Connect mirror" setting (settings_prefs.connect_mirror), shown in Settings > Accounts and the account
 * step: listen sync (PlaybackEngines) mirrors what the phone plays on the account's player while it is on.
 */
public final class ConnectMirrorSettings {
    public static final MutableState state = ResultFailure.booleanState(0, "settings_prefs", "connect_mirror", false);

    public static boolean isMirrorEnabled() {
        return (Boolean) state.getValue();
    }

    public static void setEnabled(Context context, boolean enabled) {
        state.setValue(enabled);
        context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("connect_mirror", enabled).apply();
        ListenSync.apply();
    }
}
