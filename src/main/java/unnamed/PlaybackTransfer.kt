package unnamed

/** Playback goes on to [device], a Connect device the account was just logged in on. */
fun PlaybackController.transferPlaybackTo(device: ConnectDeviceInfo) {
    connectedDeviceFlow.value = device
    Log2.log("connect: playback on ${device.name}")
}
