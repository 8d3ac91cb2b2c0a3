package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** The live radio switch ("live_radio_prefs".live_radio_enabled). */
object LiveRadio {
    @JvmField
    val enabled = MutableStateFlow(false)
}
