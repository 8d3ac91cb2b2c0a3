/*
 * Reads and writes the AutoMix switch directly in settings_prefs, keeping no cached state, so each
 * read sees the stored value, off by default.
 */
package unnamed

/** The AutoMix switch ("settings_prefs".automix). */
object Automixer {
    @JvmStatic
    fun isEnabled(): Boolean =
        ServiceLocator.context().getSharedPreferences("settings_prefs", 0).getBoolean("automix", false)

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        ServiceLocator.context().getSharedPreferences("settings_prefs", 0).edit().putBoolean("automix", enabled).apply()
    }
}
