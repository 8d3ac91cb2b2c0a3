/*
 * Mirrors the "energy_settings" preferences in settings.state. load reads both keys into a new
 * State, and each setter copies the current State with one field changed, then writes that key.
 * While prefs is null, load returns at once and the setters only change the flow.
 */
package unnamed

import android.app.Application
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/** Energy saver settings from "energy_settings": the switch itself and whether Canvas plays. */
object EnergySaver {
    data class State(val enabled: Boolean = false, val canvas: Boolean = true)

    class Settings {
        @JvmField
        val state = MutableStateFlow(State())
    }

    @JvmStatic
    var app: Application? = null

    @JvmStatic
    var prefs: SharedPreferences? = null

    @JvmField
    val settings = Settings()

    /**
     * A change to any key in the file reloads both values. The listener fires only once it has
     * been registered with prefs.
     */
    @JvmField
    val prefsListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> load() }

    @JvmStatic
    fun load() {
        val p = prefs ?: return
        settings.state.value = State(p.getBoolean("enabled", false), p.getBoolean("canvas", true))
    }

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        settings.state.value = settings.state.value.copy(enabled = enabled)
        prefs?.edit()?.putBoolean("enabled", enabled)?.apply()
    }

    @JvmStatic
    fun setCanvas(canvas: Boolean) {
        settings.state.value = settings.state.value.copy(canvas = canvas)
        prefs?.edit()?.putBoolean("canvas", canvas)?.apply()
    }
}
