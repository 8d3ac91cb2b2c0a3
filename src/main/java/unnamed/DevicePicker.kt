package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.revera.R

/**
 * The device picker that "Listen on" opens (the track menu's listen_on item and the player's
 * capsule): this phone, the Spotify Connect speakers of the LAN, the Cast devices and the signed-in
 * account's Spotify Connect devices (the Web API's list, read when the picker opens). While it is
 * open both discoveries run (the LAN one counted in UpnpClient.refCount). A speaker picked starts
 * its ZeroConf login and the transfer (SpotifyConnectLogin); a Cast device picked is handed what
 * the phone plays (CastDevices.play); a Connect device picked takes the account's playback
 * (PlaybackController.transferPlaybackTo, as the first commit's picked-device action does, then
 * the picker closes); This phone ends a cast and takes the account's playback back from a Connect device.
 */
object DevicePicker {
    /** Whether the picker shows; "Listen on" sets it. */
    @JvmField
    val shown = mutableStateOf(false)

    private val white = Color(0xFFFFFFFF)
    private val grey = Color(0xFFB3B3B3)

    /** The picker's sheet while [shown] is set; the phone shell (RootHost) and the TV shell (MusicShell) host it over their screens. */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun Sheet() {
        if (!shown.value) return
        val context = LocalContext.current
        DisposableEffect(Unit) {
            UpnpClient.startDiscovery(context)
            CastDevices.startDiscovery(context)
            onDispose {
                UpnpClient.stopDiscovery()
                CastDevices.stopDiscovery()
            }
        }
        val connect = ApiProvider.webApi().devices
        // Signed out there is no list to read: the Connect rows stay away.
        LaunchedEffect(Unit) { runCatching { connect.refresh() } }
        val accountDevices by connect.current.collectAsState()
        val speakers by UpnpClient.found.collectAsState()
        val connecting by SpotifyConnectLogin.connecting.collectAsState()
        val connected by PlaybackController.connectedDeviceFlow.collectAsState()
        val castState by CastSession.stateHolder.collectAsState()
        val cast = CastDevices.chosen.value
        ModalBottomSheet(onDismissRequest = { shown.value = false }, containerColor = Color(0xFF282828)) {
            Column(Modifier.fillMaxWidth().padding(20.dp)) {
                Text(stringResource(R.string.listen_on), color = white, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                val here = when {
                    connecting != null -> stringResource(R.string.devices_connecting, connecting!!.info.name)
                    cast != null && castState == ConnectionState.READY -> stringResource(R.string.devices_casting, cast.name)
                    cast != null && castState == ConnectionState.CONNECTING -> stringResource(R.string.devices_connecting, cast.name)
                    cast == null && connected is ConnectDeviceInfo -> stringResource(R.string.devices_playing_on, (connected as ConnectDeviceInfo).name)
                    else -> null
                }
                if (here != null) Text(here, color = grey, modifier = Modifier.padding(top = 8.dp))
                Row(stringResource(R.string.devices_this_phone), null) {
                    // A speaker still logging in (DeviceConnectJob) gives way to this pick, as to a Cast or Connect device picked below.
                    SpotifyConnectLogin.connecting.value = null
                    // Back from a Cast device: the phone plays on.
                    if (CastDevices.chosen.value != null) {
                        CastDevices.stop()
                        ConfigFlow.player?.play()
                    }
                    // Back from a Connect device (a speaker or the account's): the account's playback comes to this phone's own device.
                    val client = AppServices.spotifyClient
                    if (PlaybackController.connectedDeviceFlow.value != null && client != null) {
                        PlaybackController.transferPlaybackTo(ConnectDeviceInfo(client.deviceId, context.getString(R.string.devices_this_phone), "Smartphone", true, true))
                    }
                    shown.value = false
                }
                if (speakers.isEmpty() && CastDevices.devices.isEmpty()) {
                    Text(stringResource(R.string.devices_looking), color = grey, modifier = Modifier.padding(top = 12.dp))
                }
                for (speaker in speakers) {
                    Row(speaker.info.name, speaker.info.manufacturer) {
                        // Playback moves to the speaker: a cast ends.
                        if (CastDevices.chosen.value != null) CastDevices.stop()
                        SpotifyConnectLogin.choose(speaker)
                    }
                }
                for (device in CastDevices.devices) {
                    Row(device.name, device.model) {
                        SpotifyConnectLogin.connecting.value = null
                        val player = ConfigFlow.player
                        CastDevices.play(device, player?.currentMediaItem, player?.currentPosition ?: 0L) { ConfigFlow.player?.pause() }
                    }
                }
                // The account's other Connect devices; a LAN speaker already listed above is not listed twice.
                for (device in accountDevices) {
                    if (device.isLocal || speakers.any { it.info.name == device.name }) continue
                    Row(device.name, device.type) {
                        if (CastDevices.chosen.value != null) CastDevices.stop()
                        SpotifyConnectLogin.connecting.value = null
                        PlaybackController.transferPlaybackTo(ConnectDeviceInfo(device.id, device.name, device.type, false, device.isActive))
                        shown.value = false
                    }
                }
            }
        }
    }

    @Composable
    private fun Row(name: String, detail: String?, onClick: () -> Unit) {
        Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp)) {
            Text(name, color = white, fontSize = 16.sp)
            if (!detail.isNullOrBlank()) Text(detail, color = grey, fontSize = 13.sp)
        }
    }
}
