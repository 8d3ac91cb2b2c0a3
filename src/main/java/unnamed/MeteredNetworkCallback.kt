package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/** Keeps NetworkMonitor.metered in step with the default network. */
class MeteredNetworkCallback(
    private val context: Context,
    private val connectivity: ConnectivityManager,
) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        NetworkMonitor.metered.value = !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        NetworkMonitor.saving = NetworkMonitor.isSaving()
    }

    override fun onLost(network: Network) {
        NetworkMonitor.metered.value = connectivity.isActiveNetworkMetered
        NetworkMonitor.saving = NetworkMonitor.isSaving()
    }
}
