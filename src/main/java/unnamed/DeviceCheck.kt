package unnamed

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/** Data saver: the stored switch ("galnezo_prefs".DataSaver) or a metered network. */
object DeviceCheck {
    @JvmStatic
    var context: Context? = null

    @JvmField
    val dataSaver = MutableStateFlow(false)

    @JvmField
    val meteredState = MutableStateFlow(false)

    /** The last reading of [isSaving]. */
    @JvmStatic
    var saving = false

    @JvmStatic
    fun isSaving(): Boolean = dataSaver.value || meteredState.value

    @JvmStatic
    fun isMetered(): Boolean = meteredState.value

    /** Whether data saving holds back background work (downloads, covers, catalog updates). */
    @JvmStatic
    fun isRestricted(): Boolean = isSaving()

    /** The user's forced offline mode: downloads only, as if there were no connection. */
    @JvmField
    val offlineMode = MutableStateFlow(false)

    @JvmStatic
    fun isOfflineMode(): Boolean = offlineMode.value

    /** Takes a new reading after a change of the switch or the network. */
    @JvmStatic
    fun refresh() {
        saving = isSaving()
    }

    /** The offline-mode switch, as the media browser reads it (isOfflineMode). */
    @JvmStatic
    fun current(): Boolean = isOfflineMode()

    /** Whether the device is busy for downloads: the forced offline mode holds them back. */
    @JvmStatic
    fun isBusy(): Boolean = isOfflineMode()
}
