package unnamed;

import androidx.compose.runtime.MutableState;

/** The immersive player capsule setting (SettingsActionHandler kind 4 writes it): "settings_prefs".immersive_player_capsule, default false. */
public final class CapsuleSettings {
    public static final MutableState state = ResultFailure.booleanState(0, "settings_prefs", "immersive_player_capsule", false);
}
