/*
 * Holds the crossfade length in a flow that readers share, starting at 0. set and
 * setCrossfadeSeconds both change the flow, but only setCrossfadeSeconds also saves the value.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/** The crossfade length in seconds (0..12, 0 = off), stored as "settings_prefs".crossfade_seconds. */
object CrossfadeSettings {
    @JvmField
    val seconds = MutableStateFlow(0)

    @JvmStatic
    fun set(value: Int) {
        seconds.value = value
    }

    @JvmStatic
    fun getSeconds(): Int = seconds.value

    @JvmStatic
    fun getCrossfadeSeconds(): Int = seconds.value

    @JvmStatic
    fun setCrossfadeSeconds(context: Context, value: Int) {
        seconds.value = value
        // Mode 0 is MODE_PRIVATE, and apply saves in the background, after the flow already holds
        // the new value.
        context.getSharedPreferences("settings_prefs", 0).edit().putInt("crossfade_seconds", value).apply()
    }
}
