package unnamed

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

class VolumeController : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        setDeviceVolume(value)
    }

    /** volume 0..100 -> 0.0..1.0. Set on the connected device first; when there is
     *  none or it does not accept the change, the player's own volume is set. */
    private suspend fun setDeviceVolume(vol : Int?) {
        // Null values are ignored and change no volume.
        if (vol == null) return

        // A failure in the fallback is logged and not thrown, so collection keeps going.
        runCatching {
            val deviceId = PlaybackController.connectedDeviceFlow.value?.id
            val handled = if (deviceId != null) {
                // A value of 40 becomes 0.4. A failure or a false result falls through to the
                // player's own volume.
                runCatching { ApiProvider.webApi().devices.setVolume(deviceId, vol / 100.0) }
                    .onFailure { Log.w("MspPlayer", "device volume failed: ${it.message}") }
                    .getOrDefault(false)
            } else {
                false
            }
            if (!handled) {
                (ApiProvider.client().player() as RemotePlayer).setVolume(vol / 100.0)
            }
        }.onFailure { e ->
            Log.w("MspPlayer", "volume failed: ${e.message}")
        }
    }
}
