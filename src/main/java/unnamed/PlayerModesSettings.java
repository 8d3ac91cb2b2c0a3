package unnamed;

import androidx.compose.runtime.MutableState;

/** The immersive player modes setting (SettingsActionHandler kind 12 writes it): "settings_prefs".immersive_player_modes, default false. */
public final class PlayerModesSettings {
    public static final MutableState state = ResultFailure.booleanState(0, "settings_prefs", "immersive_player_modes", false);
}
