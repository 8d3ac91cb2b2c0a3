package unnamed

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.MediaItem

/** A Google Cast device the discovery found: its id, its friendly name and model, where its Cast channel listens. */
class CastDevice(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val model: String,
    @JvmField val host: String,
    @JvmField val port: Int,
)

/**
 * The Cast devices on the LAN, as the device picker lists them: found by mDNS ("_googlecast._tcp",
 * its TXT record gives id, fn and md), kept in [devices] on the main thread (a device seen again
 * replaces its entry; a new one is appended and logged), and the one being cast to.
 */
object CastDevices {
    @JvmField
    val devices = mutableStateListOf<CastDevice>()

    /** The device the phone casts to; null while it plays itself. */
    @JvmField
    val chosen = mutableStateOf<CastDevice?>(null)

    private var listener: NsdManager.DiscoveryListener? = null
    private var manager: NsdManager? = null
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun log(message: String) = CastChannel.log(message)

    /**
     * Starts looking for Cast devices (once; the device picker calls it when it opens). The list
     * starts anew, so a device that went away since the last look is not listed.
     */
    fun startDiscovery(context: Context) {
        if (listener != null) return
        val nsd = context.applicationContext.getSystemService(Context.NSD_SERVICE) as? NsdManager ?: return
        devices.clear()
        val discovery = object : NsdManager.DiscoveryListener {
            override fun onDiscoveryStarted(serviceType: String) = log("discovery of $serviceType started")
            override fun onDiscoveryStopped(serviceType: String) = log("discovery of $serviceType stopped")
            override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) = log("discovery not started ($errorCode)")
            override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) = log("discovery not stopped ($errorCode)")
            override fun onServiceLost(info: NsdServiceInfo) {}
            override fun onServiceFound(info: NsdServiceInfo) = nsd.resolveService(info, object : NsdManager.ResolveListener {
                override fun onResolveFailed(info: NsdServiceInfo, errorCode: Int) = log("${info.serviceName} not resolved ($errorCode)")
                override fun onServiceResolved(info: NsdServiceInfo) {
                    val text = { key: String -> info.attributes[key]?.toString(Charsets.UTF_8).orEmpty() }
                    val host = info.host?.hostAddress ?: return
                    val device = CastDevice(text("id").ifBlank { info.serviceName }, text("fn").ifBlank { info.serviceName }, text("md"), host, info.port)
                    main.post { found(device) }
                }
            })
        }
        manager = nsd
        listener = discovery
        runCatching { nsd.discoverServices("_googlecast._tcp", NsdManager.PROTOCOL_DNS_SD, discovery) }.onFailure {
            log("discovery not available: ${it.javaClass.simpleName}")
            listener = null
        }
    }

    /** Stops looking (the devices found stay listed until the next look). */
    fun stopDiscovery() {
        val discovery = listener ?: return
        listener = null
        runCatching { manager?.stopServiceDiscovery(discovery) }
    }

    /** A device the discovery reports: one already listed (same id) is replaced in place, a new one appended. */
    fun found(device: CastDevice) {
        val index = devices.indexOfFirst { it.id == device.id }
        if (index >= 0) {
            devices[index] = device
            return
        }
        devices.add(device)
        log("found a Cast device: ${device.model.ifBlank { "unknown model" }} (${devices.size} in all)")
    }

    /**
     * Casts to [device]: the Cast channel connects and launches the media receiver, which is handed
     * [item] (what the phone's queue player plays, from [positionMs]); the phone's player pauses
     * once the device took it. Runs on its own thread; the channel's state tells how it went.
     */
    fun play(device: CastDevice, item: MediaItem?, positionMs: Long, pauseHere: () -> Unit) {
        chosen.value = device
        Thread({
            runCatching {
                CastChannel.connect(device.host, device.port)
                val until = System.currentTimeMillis() + 10_000
                while (CastChannel.state == CastState.CONNECTING && System.currentTimeMillis() < until) Thread.sleep(50)
                val uri = item?.localConfiguration?.uri ?: return@runCatching
                // Another device picked meanwhile has the channel now: this pick loads and seeks nothing there.
                if (CastChannel.state != CastState.READY || chosen.value !== device) return@runCatching
                // A song of the phone (content://, file://) is fetched from the phone's LAN server.
                CastChannel.load(LocalMediaServer.urlFor(ServiceLocator.context(), uri), item.localConfiguration?.mimeType ?: "audio/*")
                while (CastChannel.mediaSessionId < 0 && System.currentTimeMillis() < until) Thread.sleep(50)
                if (positionMs > 0 && chosen.value === device) SeekTask(positionMs).run()
                // This phone picked meanwhile (the cast stopped): the phone plays on.
                main.post { if (chosen.value === device) pauseHere() }
            }.onFailure {
                log("not cast to ${device.name}: ${it.javaClass.simpleName}")
                main.post { if (chosen.value === device) chosen.value = null }
            }
        }, "cast-connect").apply { isDaemon = true }.start()
    }

    /** Back to this phone: the Cast channel closes. */
    fun stop() {
        chosen.value = null
        Thread({ CastChannel.close() }, "cast-close").apply { isDaemon = true }.start()
    }
}
