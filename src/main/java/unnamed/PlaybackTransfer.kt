package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The transfer sent last. */
@Volatile
private var transfer: Job? = null

/**
 * Playback goes on to [device] (Spotify Connect: the Web API's transfer to its id); the app follows
 * it as the connected device, or as none when the device is this phone.
 */
fun PlaybackController.transferPlaybackTo(device: ConnectDeviceInfo) {
    connectedDeviceFlow.value = device.takeUnless { it.isSelf }
    Log2.log("connect: playback on ${device.name}")
    // The transfers run on the IO pool in no fixed order: each waits for the one before, so the device picked last takes the playback.
    val before = transfer
    transfer = ApiProvider.scope.launch {
        before?.join()
        runCatching { ApiProvider.webApi().devices.transferTo(device.id) }
            .onFailure { Log2.log("connect: transfer to ${device.name} failed: ${it.message}") }
    }
}
