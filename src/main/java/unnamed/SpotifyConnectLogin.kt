package unnamed

import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The ZeroConf login of a Spotify Connect speaker: its getInfo, then addUser with a desktop
 * access token (SpotifyTokenManager: the saved refresh token for the speaker, else the PKCE
 * consent), after which the speaker is one of the account's Connect devices.
 */
object SpotifyConnectLogin {
    private const val REDIRECT_URI = "http://127.0.0.1:4381/login"

    /** The speaker being connected; the device picker starts one connect job while it is null. */
    @JvmField
    val connecting = MutableStateFlow<UpnpDevice?>(null)

    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun log(message: String) = UpnpClient.log("connect: $message")

    /** Another account signed in, or a sign-out: a speaker still logging in goes no further (its token, its login and the playback are not that account's). */
    fun cancel() {
        connecting.value = null
        scope.coroutineContext.cancelChildren()
    }

    /**
     * A speaker picked in the device picker: only the first one picked while none is connecting
     * starts a connect job; later picks are ignored until that job ends.
     */
    fun choose(d: UpnpDevice) {
        if (connecting.value != null) return
        connecting.value = d
        scope.launch { DeviceConnectJob(d).connect() }
    }

    /** Logs the account in on the speaker; the Connect device it then is. */
    suspend fun login(d: UpnpDevice): ConnectDeviceInfo {
        val info = zeroconf(d, "getInfo", null)
        val deviceId = info.getString("deviceID")
        val name = info.optString("remoteName").ifBlank { d.info.name }
        // A speaker that follows another in a group takes no login of its own.
        if (info.optString("groupStatus") == "GROUP") throw RefusedException(true, "$name is grouped")
        val token = SpotifyTokenManager.refreshDesktopToken(deviceId)
            ?: SpotifyTokenManager.loginWithPkce(deviceId, REDIRECT_URI)
            ?: throw IllegalStateException("no desktop token")
        // The account's user name: the kept one, else the active account's id.
        val user = ServiceLocator.appContext().getSharedPreferences("galnezo_prefs", 0).getString("CurrentAccountName", null)
            ?: ApiProvider.signInController.accountStore.accountState.value.active?.id.orEmpty()
        val added = zeroconf(d, "addUser", listOf(
            "userName" to user,
            "blob" to token.accessToken,
            "clientKey" to "",
            "tokenType" to "accesstoken",
            "deviceName" to (Build.MODEL ?: ""),
        ))
        if (added.optInt("status") != 101) {
            throw RefusedException(false, "$name: ${added.optString("statusString")} (${added.optInt("spotifyError")})")
        }
        log("$name logged in")
        return ConnectDeviceInfo(deviceId, name, info.optString("deviceType", "Speaker"), false, true)
    }

    private suspend fun zeroconf(d: UpnpDevice, action: String, form: List<Pair<String, String>>?): JSONObject =
        withContext(Dispatchers.IO) { UpnpClient.zeroconf(d.address, d.port, d.path, action, form) }
}
