package unnamed

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap

/**
 * The LAN speakers: the discovery of "_spotify-connect._tcp" (started by the device picker, which
 * counts its users in refCount), the speakers found, by udn, and plain HTTP requests to them.
 */
object UpnpClient {
    @JvmField
    var refCount = 0

    @JvmField
    var nsdManager: NsdManager? = null

    @JvmField
    var discoveryListener: NsdManager.DiscoveryListener? = null

    /** The speakers found so far, by udn. */
    @JvmField
    val devices = ConcurrentHashMap<String, UpnpDevice>()

    /** The speakers found, as the device picker lists them (by name). */
    @JvmField
    val found = MutableStateFlow<List<UpnpDevice>>(emptyList())

    private fun publish() {
        found.value = devices.values.sortedBy { it.info.name }
    }

    /**
     * The device picker opens: its first user starts the discovery (a later one only counts).
     * Without a discovery service the count goes back to 0, so that the next opening tries again;
     * a failed start logs the exception's class only.
     */
    fun startDiscovery(context: Context) {
        val users = refCount
        refCount = users + 1
        if (users > 0) return
        val manager = context.applicationContext.getSystemService(Context.NSD_SERVICE) as? NsdManager
        if (manager == null) {
            refCount = 0
            return
        }
        nsdManager = manager
        devices.clear()
        publish()
        val listener = NsdListener(1)
        discoveryListener = listener
        runCatching { manager.discoverServices("_spotify-connect._tcp", NsdManager.PROTOCOL_DNS_SD, listener) }.onFailure {
            log("discovery not available: ${it.javaClass.simpleName}")
            discoveryListener = null
            refCount = 0
        }
    }

    /** The device picker closes: its last user stops the discovery (the speakers found stay listed). */
    fun stopDiscovery() {
        if (refCount <= 0) return
        refCount -= 1
        if (refCount > 0) return
        val listener = discoveryListener ?: return
        discoveryListener = null
        runCatching { nsdManager?.stopServiceDiscovery(listener) }
    }

    /** Reads the speakers found. */
    object registry {
        fun snapshot() = Snapshot(devices.values.toList())
    }

    class Snapshot(val devices: List<UpnpDevice>)

    fun log(message: String) = Log2.log("lan: $message")

    /** A speaker the discovery found: resolved to its address, then asked for its ZeroConf info. */
    fun resolve(found: NsdServiceInfo) {
        val manager = nsdManager ?: return
        manager.resolveService(found, object : NsdManager.ResolveListener {
            override fun onResolveFailed(info: NsdServiceInfo, errorCode: Int) = log("${info.serviceName} not resolved ($errorCode)")
            override fun onServiceResolved(info: NsdServiceInfo) {
                SpotifyConnectLogin.scope.launch {
                    runCatching { add(info) }.onFailure { log("${info.serviceName}: no info (${it.javaClass.simpleName})") }
                }
            }
        })
    }

    private fun add(info: NsdServiceInfo) {
        val address = info.host ?: return
        // The ZeroConf endpoint's path comes in the TXT record (a Sonos says /spotifyzc).
        val path = info.attributes["CPath"]?.toString(Charsets.UTF_8)?.ifBlank { null } ?: "/"
        val about = zeroconf(address, info.port, path, "getInfo", null)
        val device = UpnpDevice(address, info.port, path, UpnpInfo(
            about.getString("deviceID"), about.optString("remoteName").ifBlank { info.serviceName }, about.optString("brandDisplayName")))
        devices[device.info.udn] = device
        publish()
        log("found ${device.info.name} (${devices.size} in all)")
    }

    /** A speaker the discovery no longer sees. */
    fun lost(name: String) {
        devices.values.removeIf { it.info.name == name }
        publish()
    }

    /** One ZeroConf action on a speaker (GET without a form, POST with one); its JSON answer. */
    fun zeroconf(address: InetAddress, port: Int, path: String, action: String, form: List<Pair<String, String>>?): JSONObject {
        val body = form?.joinToString("&") { (k, v) -> "$k=${Uri.encode(v)}" }?.toByteArray() ?: ByteArray(0)
        val head = (if (form == null) "GET" else "POST") + " $path?action=$action HTTP/1.1\r\n" +
            "Host: ${address.hostAddress}:$port\r\nConnection: close\r\n" +
            (if (form == null) "" else "Content-Type: application/x-www-form-urlencoded\r\nContent-Length: ${body.size}\r\n") +
            "\r\n"
        val answer = sendRequest(address, port, head.toByteArray() + body, 5000)
            ?: throw java.io.IOException("${address.hostAddress} did not answer $action")
        if (answer.first != 200) throw java.io.IOException("${address.hostAddress}: HTTP ${answer.first} for $action")
        return JSONObject(answer.second)
    }

    /**
     * Sends a whole HTTP request to address:port on its own connection and reads the answer to its
     * end: the status code and the body, or null when the speaker did not answer in timeoutMs.
     */
    fun sendRequest(address: InetAddress, port: Int, request: ByteArray, timeoutMs: Int): Pair<Int, String>? =
        runCatching {
            Socket().use { socket ->
                socket.connect(InetSocketAddress(address, port), timeoutMs)
                socket.soTimeout = timeoutMs
                socket.getOutputStream().apply { write(request); flush() }
                val answer = socket.getInputStream().readBytes().toString(Charsets.UTF_8)
                val code = answer.substringBefore("\r\n").split(' ').getOrNull(1)?.toIntOrNull()
                code?.let { it to answer.substringAfter("\r\n\r\n", "") }
            }
        }.onFailure { log("${address.hostAddress}:$port: ${it.javaClass.simpleName}") }.getOrNull()
}
