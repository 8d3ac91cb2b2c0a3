/*
 * Refreshes the device list, publishes the active remote device, copies its volume into the local
 * controller, and reports the volume and remote state to the playback service.
 */
package unnamed

import android.os.SystemClock
import app.galnezo.host.android.PlaybackService

private suspend fun playbackStateSync() {
    // Refresh the device list; a failure is ignored and the last known list is used.
    runCatching {
        AppServices.accounts.deviceSource().refresh()
    }

    val activeDevice =
        AppServices.accounts.deviceSource().devices.value.firstOrNull { it.isActive }
    // The active device counts as connected only when it is not this device itself.
    PlaybackController.connectedDeviceFlow.value = activeDevice
        ?.takeUnless { it.isSelf }
        ?.let { ConnectDeviceInfo(it.id, it.name, it.type, false, true) }
    AppServices.player().state.hasConnectedDevice =
        PlaybackController.connectedDeviceFlow.value != null

    val activeHasVolume = activeDevice?.volume
        ?.takeIf { it >= 0.0 }
        ?.takeIf { SystemClock.elapsedRealtime() > PlaybackController.fadeDuration }

    // The volume is scaled by 100, truncated and clamped to 0..100, so 0.456 becomes 45; a
    // negative value or a set override volume skips this.
    if (activeDevice != null && activeHasVolume != null && PlaybackSettings.overrideVolume == null) {
        PlaybackController.deviceFlow.setVolume(
            (activeHasVolume * 100).toInt().coerceIn(0, 100)
        )
        PlaybackController.lastTrackName = activeDevice.id
    }

    val connected = PlaybackController.connectedDeviceFlow.value != null
    PlaybackService.setPlaybackRemote(PlaybackController.deviceFlow.currentVolume(), connected)
}
