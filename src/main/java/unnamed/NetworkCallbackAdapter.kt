package unnamed

import android.net.ConnectivityManager
import android.net.Network

/** Runs [hook] when the default network comes up (0). */
class NetworkCallbackAdapter(private val hook: () -> Unit, private val kind: Byte) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        hook()
    }
}
