package unnamed

import java.net.InetAddress

/** What a LAN speaker says it is (its ZeroConf getInfo): its unique id, its name and its maker. */
class UpnpInfo(
    @JvmField val udn: String,
    @JvmField val name: String,
    @JvmField val manufacturer: String,
)

/**
 * A Spotify Connect speaker found on the LAN: its address, the port and path of its ZeroConf
 * endpoint (a Sonos answers on port 1400 under /spotifyzc) and what it says it is.
 */
class UpnpDevice(
    @JvmField val address: InetAddress,
    @JvmField val port: Int,
    @JvmField val path: String,
    @JvmField val info: UpnpInfo,
) {
    val host: String get() = address.hostAddress ?: ""

    /** The same description, under the name the connect job reads. */
    val descriptor: UpnpInfo get() = info
}
