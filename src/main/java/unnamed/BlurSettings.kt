package unnamed

import androidx.compose.runtime.mutableStateOf

/** The Liquid Glass switch, "settings_prefs".immersive_liquid_glass (SettingsActionHandler kind 9 writes it). */
object BlurSettings {
    @JvmField
    val enabled = mutableStateOf(
        ServiceLocator.context().getSharedPreferences("settings_prefs", 0).getBoolean("immersive_liquid_glass", false)
    )
}
