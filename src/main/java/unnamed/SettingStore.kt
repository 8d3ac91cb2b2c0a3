package unnamed

import app.galnezo.extensions.Setting

/** Where an extension's setting values go: its settings, or its secrets for a "secret" setting. */
object SettingStore {
    /** Keeps [value] for [setting] of the extension [id]. */
    @JvmStatic
    fun save(id: String, setting: Setting, value: String) {
        (if (setting.type == "secret") ExtensionManager.secretsStore(id) else ExtensionManager.settingsStore(id)).set(setting.key, value)
    }
}

/** The look of an extension's setting rows. */
object SettingRowStyles {
    @JvmField
    val modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
}
