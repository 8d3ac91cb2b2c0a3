/*
 * Fetches the device and starts the context at offset at. It then pauses if playback was stopped,
 * or otherwise transfers playback to the device.
 */
package unnamed

suspend fun ResumePlaybackCoroutine(
    device: ConnectDeviceInfo,
    context: String,
    track: String,
    at: Long,
    wasPlaying: Boolean
) {
    AppServices.getApiProvider().devices().fetchDevice(device.id)
    // When track equals context, startUri is null and no separate start item is passed.
    val startUri= if (track != context) track else null;

    AppServices.getApiProvider().playback().playAt(context, startUri, at);

    if (!wasPlaying) AppServices.getApiProvider().playback().pauseShortDelay();
    else SonosControl.transferToDevice(device.id, device.name, true);
}
