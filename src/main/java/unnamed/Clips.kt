package unnamed

import android.content.Context

/** The clips (short videos on the player) switch ("settings_prefs".clips). */
object Clips {
    @JvmStatic
    fun isEnabled(): Boolean =
        ServiceLocator.context().getSharedPreferences("settings_prefs", 0).getBoolean("clips", true)

    @JvmStatic
    fun setEnabled(context: Context, enabled: Boolean) {
        context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("clips", enabled).apply()
    }
}
