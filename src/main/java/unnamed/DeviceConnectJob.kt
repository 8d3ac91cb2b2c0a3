package unnamed

import android.widget.Toast
import app.revera.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Logs in to the device, then on the main thread either hands playback over to it or
 * logs the failure and shows a toast explaining it.
 */
internal class DeviceConnectJob(private val d: UpnpDevice) {
    suspend fun connect() {
        // A login failure is captured here rather than thrown, so connecting is still cleared
        // below.
        val device = runCatching { SpotifyConnectLogin.login(d) }
        withContext(Dispatchers.Main) {
            // This phone, a Cast device or a Connect device picked meanwhile (the picker cleared connecting): that pick stands.
            if (SpotifyConnectLogin.connecting.value !== d) return@withContext
            SpotifyConnectLogin.connecting.value = null
            device.onSuccess { connected -> PlaybackController.transferPlaybackTo(connected) }
                .onFailure { e ->
                    val msg = "failed: ${e.javaClass.simpleName} ${(e.message ?: "").take(80)}"
                    SpotifyConnectLogin.log(msg)
                    // A refused login picks the group or refused message; any other error gets the
                    // generic one.
                    val id =
                        if (e is RefusedException) { if (e.grouped) R.string.lan_sonos_group else R.string.lan_sonos_refused }
                        else R.string.lan_failed
                    // A blank device name falls back to the host in the toast.
                    val name = d.descriptor.name
                    Toast.makeText(
                        ServiceLocator.application(),
                        ServiceLocator.application().getString(id, if (name.isBlank()) d.host else name),
                        Toast.LENGTH_LONG
                    ).show()
                }
        }
    }
}
