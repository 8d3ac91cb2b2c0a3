package unnamed

import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetSocketAddress
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

/** Where the Cast channel stands. */
enum class CastState { IDLE, CONNECTING, READY, FAILED }

/** A value several readers share (the Cast channel's media namespace). */
class SharedHolder(@JvmField val value: Any?)

/**
 * The Cast v2 channel to one Cast device (the app's own, not the Cast SDK): a TLS connection
 * carrying length-prefixed CastMessage protobufs. It connects to receiver-0, keeps a PING heartbeat
 * (the channel fails after 20 s without a message from the device), launches the Default Media
 * Receiver and, once the device reports the app's transport, speaks the media namespace to it
 * (READY). The device's last receiver and media status are kept.
 */
object CastChannel {
    const val HEARTBEAT = "urn:x-cast:com.google.cast.tp.heartbeat"
    const val CONNECTION = "urn:x-cast:com.google.cast.tp.connection"
    const val RECEIVER = "urn:x-cast:com.google.cast.receiver"
    const val MEDIA = "urn:x-cast:com.google.cast.media"
    private const val MEDIA_APP = "CC1AD845"
    private const val TIMEOUT_MS = 20000L

    @JvmField @Volatile var state = CastState.IDLE
    @JvmField @Volatile var requestCounter = 0
    @JvmField @Volatile var mediaSessionId = -1

    /** The transport media messages go to, and the one the launched app reported. */
    @JvmField @Volatile var currentTarget: String? = null
    @JvmField @Volatile var readyTarget: String? = null

    @JvmField val namespace = SharedHolder(MEDIA)
    @JvmField val receiverStatus = MutableStateFlow<JSONObject?>(null)
    @JvmField val mediaStatus = MutableStateFlow<JSONObject?>(null)

    @Volatile private var socket: SSLSocket? = null
    @Volatile private var lastHeard = 0L
    /** How many times the channel was closed: a connect that sees another close after its own gives way. */
    @Volatile private var closes = 0

    fun log(message: String) = Log2.log("cast: $message")

    private fun moveTo(next: CastState) {
        state = next
        CastSession.state = ConnectionState.valueOf(next.name)
        CastSession.stateHolder.value = CastSession.state
    }

    /** Connects to the device at host:port and launches the media receiver on it. */
    @JvmStatic
    fun connect(host: String, port: Int) {
        close()
        val mine = closes
        moveTo(CastState.CONNECTING)
        // Cast devices present certificates of their own, which no public authority signs.
        val trustAll = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
        }
        val tls = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustAll), null) }
        val ssl = tls.socketFactory.createSocket() as SSLSocket
        try {
            ssl.connect(InetSocketAddress(host, port), 5000)
            // A device that takes the connection but does not answer is given up as one that refuses it.
            ssl.soTimeout = 5000
            ssl.startHandshake()
        } catch (e: Exception) {
            runCatching { ssl.close() }
            throw e
        }
        // Closed (This phone) or another device connected to while the device answered: this connection is not used.
        if (closes != mine) {
            ssl.close()
            throw IllegalStateException("given up during the handshake")
        }
        ssl.soTimeout = 0
        socket = ssl
        lastHeard = System.currentTimeMillis()
        sendMessage(CONNECTION, "receiver-0", JSONObject().put("type", "CONNECT"))
        Thread({ read(ssl) }, "cast-read").apply { isDaemon = true }.start()
        Thread({ beat(ssl) }, "cast-heartbeat").apply { isDaemon = true }.start()
        sendMessage(RECEIVER, "receiver-0", JSONObject().put("type", "LAUNCH").put("appId", MEDIA_APP).put("requestId", ++requestCounter))
    }

    /** Plays url on the device. */
    @JvmStatic
    fun load(url: String, contentType: String) {
        send(JSONObject().put("type", "LOAD").put("requestId", ++requestCounter).put("autoplay", true)
            .put("media", JSONObject().put("contentId", url).put("contentType", contentType).put("streamType", "BUFFERED")))
    }

    /** Sends a media-namespace message to the launched app. */
    @JvmStatic
    fun send(payload: JSONObject) {
        val target = currentTarget ?: return
        sendMessage(MEDIA, target, payload)
    }

    @JvmStatic
    @Synchronized
    fun sendMessage(namespace: String, destination: String, payload: JSONObject) {
        val ssl = socket ?: return
        val frame = encode("sender-0", destination, namespace, payload.toString())
        runCatching {
            DataOutputStream(ssl.outputStream).apply { writeInt(frame.size); write(frame); flush() }
        }.onFailure { fail("not sent: ${it.javaClass.simpleName}") }
    }

    @JvmStatic
    fun close() {
        closes++
        // Dropped before it is closed: its reader, woken by the close, then leaves the state to the next connect.
        val closing = socket
        socket = null
        closing?.let { runCatching { it.close() } }
        currentTarget = null
        readyTarget = null
        mediaSessionId = -1
        moveTo(CastState.IDLE)
    }

    private fun fail(reason: String) {
        log("channel failed: $reason")
        socket?.let { runCatching { it.close() } }
        socket = null
        moveTo(CastState.FAILED)
    }

    private fun beat(ssl: SSLSocket) {
        while (socket === ssl) {
            if (System.currentTimeMillis() - lastHeard > TIMEOUT_MS) return fail("no answer for 20 s")
            sendMessage(HEARTBEAT, "receiver-0", JSONObject().put("type", "PING"))
            Thread.sleep(5000)
        }
    }

    private fun read(ssl: SSLSocket) {
        val input = DataInputStream(ssl.inputStream)
        while (socket === ssl) {
            val message = runCatching { ByteArray(input.readInt()).also { input.readFully(it) } }.getOrNull()
                ?: return run { if (socket === ssl) fail("closed by the device") }
            lastHeard = System.currentTimeMillis()
            val fields = decode(message)
            val payload = runCatching { JSONObject(fields[6] ?: "{}") }.getOrDefault(JSONObject())
            onMessage(fields[4].orEmpty(), fields[2].orEmpty(), payload)
        }
    }

    private fun onMessage(namespace: String, source: String, payload: JSONObject) {
        when (payload.optString("type")) {
            "PING" -> sendMessage(HEARTBEAT, source, JSONObject().put("type", "PONG"))
            "CLOSE" -> if (source == "receiver-0" || source == currentTarget) fail("closed by the device")
            "RECEIVER_STATUS" -> {
                val status = payload.getJSONObject("status")
                receiverStatus.value = status
                val apps = status.optJSONArray("applications")
                val app = (0 until (apps?.length() ?: 0)).map { apps!!.getJSONObject(it) }.firstOrNull { it.optString("appId") == MEDIA_APP }
                val transport = app?.optString("transportId")
                if (transport != null && transport != readyTarget) {
                    readyTarget = transport
                    currentTarget = transport
                    sendMessage(CONNECTION, transport, JSONObject().put("type", "CONNECT"))
                    moveTo(CastState.READY)
                    log("media receiver ready on ${status.optJSONObject("volume")?.optDouble("level")} volume")
                }
            }
            "MEDIA_STATUS" -> {
                val media = payload.optJSONArray("status")?.optJSONObject(0) ?: return
                mediaSessionId = media.optInt("mediaSessionId", mediaSessionId)
                mediaStatus.value = media
            }
        }
    }

    /** A CastMessage: protocol version 0, source, destination, namespace, payload type STRING, payload. */
    @JvmStatic
    fun encode(source: String, destination: String, namespace: String, payload: String): ByteArray {
        val out = ByteArrayOutputStream()
        fun varint(value: Int) {
            var v = value
            while (v >= 0x80) { out.write(v and 0x7f or 0x80); v = v ushr 7 }
            out.write(v)
        }
        fun text(field: Int, value: String) {
            val bytes = value.toByteArray(Charsets.UTF_8)
            varint(field shl 3 or 2)
            varint(bytes.size)
            out.write(bytes)
        }
        varint(1 shl 3); varint(0)
        text(2, source); text(3, destination); text(4, namespace)
        varint(5 shl 3); varint(0)
        text(6, payload)
        return out.toByteArray()
    }

    /** A CastMessage's text fields by number (2 source, 3 destination, 4 namespace, 6 payload). */
    @JvmStatic
    fun decode(message: ByteArray): Map<Int, String> {
        val fields = HashMap<Int, String>()
        var at = 0
        fun varint(): Int {
            var value = 0
            var shift = 0
            while (true) {
                val b = message[at++].toInt()
                value = value or (b and 0x7f shl shift)
                if (b and 0x80 == 0) return value
                shift += 7
            }
        }
        while (at < message.size) {
            val tag = varint()
            if (tag and 7 == 2) {
                val size = varint()
                fields[tag ushr 3] = String(message, at, size, Charsets.UTF_8)
                at += size
            } else {
                varint()
            }
        }
        return fields
    }
}
