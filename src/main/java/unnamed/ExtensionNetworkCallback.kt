package unnamed

import android.net.ConnectivityManager
import android.net.Network

/** Tells the extension host when a network comes up. */
class ExtensionNetworkCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        Log2.log("ext: network available")
    }
}
