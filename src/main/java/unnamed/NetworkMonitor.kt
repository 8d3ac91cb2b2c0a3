package unnamed

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/** Data saver: the stored switch ("galnezo_prefs".DataSaver) or a metered network. */
object NetworkMonitor {
    @JvmStatic
    var context: Context? = null

    @JvmField
    val dataSaver = MutableStateFlow(false)

    @JvmField
    val metered = MutableStateFlow(false)

    @JvmStatic
    var saving = false

    @JvmStatic
    fun isSaving(): Boolean = dataSaver.value || metered.value
}
