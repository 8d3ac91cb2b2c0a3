package unnamed

import kotlinx.coroutines.launch

/**
 * Playback goes on to [device] (Spotify Connect: the Web API's transfer to its id); the app follows
 * it as the connected device, or as none when the device is this phone.
 */
fun PlaybackController.transferPlaybackTo(device: ConnectDeviceInfo) {
    connectedDeviceFlow.value = device.takeUnless { it.isSelf }
    Log2.log("connect: playback on ${device.name}")
    ApiProvider.scope.launch {
        runCatching { ApiProvider.webApi().devices.transferTo(device.id) }
            .onFailure { Log2.log("connect: transfer to ${device.name} failed: ${it.message}") }
    }
}
