package unnamed;

import androidx.compose.runtime.MutableState;

/** The immersive player volume row setting (SettingsActionHandler kind 17 writes it): "settings_prefs".immersive_player_volume, default false. */
public final class VolumeSettings {
    public static final MutableState state = ResultFailure.booleanState(0, "settings_prefs", "immersive_player_volume", false);
}
