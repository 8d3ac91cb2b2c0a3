package unnamed

import android.net.nsd.NsdManager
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

    /** Reads the speakers found. */
    object registry {
        fun snapshot() = Snapshot(devices.values.toList())
    }

    class Snapshot(val devices: List<UpnpDevice>)

    fun log(message: String) = Log2.log("lan: $message")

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
