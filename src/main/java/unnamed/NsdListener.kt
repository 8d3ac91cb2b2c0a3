package unnamed

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

/**
 * The discovery of the device picker (kind 1: the Spotify Connect speakers, "_spotify-connect._tcp"):
 * each service found is resolved and listed by UpnpClient, each one lost is dropped.
 */
class NsdListener(private val kind: Byte) : NsdManager.DiscoveryListener {
    override fun onDiscoveryStarted(serviceType: String) = UpnpClient.log("discovery of $serviceType started")

    override fun onDiscoveryStopped(serviceType: String) = UpnpClient.log("discovery of $serviceType stopped")

    override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) = UpnpClient.log("discovery not started ($errorCode)")

    override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) = UpnpClient.log("discovery not stopped ($errorCode)")

    override fun onServiceFound(info: NsdServiceInfo) = UpnpClient.resolve(info)

    override fun onServiceLost(info: NsdServiceInfo) = UpnpClient.lost(info.serviceName)
}
