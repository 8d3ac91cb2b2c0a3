/*
 * Network callback with two behaviours picked by the constructor used: kind 1 tracks one current
 * network for SignInController, while kind 0 keeps the shared metered state current. Kind 1 stores
 * the last available network in target, reports connectivity to the controller, and on a switch to
 * a different network evicts idle connections from the relay and API HTTP pools. Kind 0 updates
 * the metered flag on capability changes and losses, resumes a pending deferred sync when the
 * network turns unmetered, and notifies app state whenever the metered flag flips.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final byte kind;
    public Object target;
    public final Object owner;

    public NetworkStateCallback(SignInController signInController) {
        this.kind = (byte) 1;
        this.owner = signInController;
    }

    public NetworkStateCallback(Context context, ConnectivityManager connectivityManager) {
        this.kind = (byte) 0;
        DeviceCheck deviceCheck = DeviceCheck.INSTANCE;
        this.target = context;
        this.owner = connectivityManager;
    }

    public void onAvailable(Network network) {
        switch (this.kind) {
            case 1:
                network.getClass();
                // The previous network is read before target is overwritten; on the first callback
                // it is null and no eviction happens.
                Network network2 = (Network) this.target;
                this.target = network;
                ((SignInController) this.owner).onNetworkChanged(true);
                if (network2 != null && !network2.equals(network)) {
                    Log2 log2 = Log2.INSTANCE;
                    Log2.log("network changed: the relay's and the API's idle connections dropped");
                    HttpClients.relayClient.getValue().connectionPool().evictAll();
                    ApiProvider provider = ApiProvider.INSTANCE;
                    // The API client may not exist yet, and its pool is evicted only when it does.
                    if (ApiProvider.client != null) {
                        ApiProvider.requireClient().connectionPool().evictAll();
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onAvailable(network);
                return;
        }
    }

    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        switch (this.kind) {
            case 0:
                network.getClass();
                networkCapabilities.getClass();
                // The metered flag is captured before the update so that a transition can be
                // detected below.
                boolean c = DeviceCheck.isMetered();
                // Capability 11 is NET_CAPABILITY_NOT_METERED, so the network counts as metered
                // when it lacks it.
                DeviceCheck.meteredState.setValue(!networkCapabilities.hasCapability(11));
                if (c && !DeviceCheck.isMetered()) {
                    DeferredSync deferredSync = DeferredSync.INSTANCE;
                    Context context = (Context) this.target;
                    if (DeferredSync.pending) {
                        // Clearing the flag before running means one metered-to-unmetered
                        // transition triggers the pending sync only once.
                        DeferredSync.pending = false;
                        DeferredSync.run(context, true);
                    }
                }
                if (c != DeviceCheck.isMetered()) {
                    MathOps.applyNetworkState((Context) this.target);
                    AppState appState = AppState.INSTANCE;
                    AppState.onNetworkStateChanged();
                }
                DeviceCheck.refresh();
                return;
            default:
                network.getClass();
                networkCapabilities.getClass();
                if (network.equals((Network) this.target)) {
                    // Capability 12 is NET_CAPABILITY_INTERNET; updates for networks other than
                    // the tracked one are ignored.
                    boolean hasCapability = networkCapabilities.hasCapability(12);
                    ((SignInController) this.owner).onNetworkChanged(hasCapability);
                    return;
                }
                return;
        }
    }

    public void onLost(Network network) {
        switch (this.kind) {
            case 0:
                network.getClass();
                boolean c = DeviceCheck.isMetered();
                // A lost network has no capabilities to read, so the metered flag is taken from
                // the system's active network instead.
                DeviceCheck.meteredState.setValue(((ConnectivityManager) this.owner).isActiveNetworkMetered());
                if (c != DeviceCheck.isMetered()) {
                    MathOps.applyNetworkState((Context) this.target);
                    AppState appState = AppState.INSTANCE;
                    AppState.onNetworkStateChanged();
                }
                DeviceCheck.refresh();
                return;
            default:
                network.getClass();
                if (network.equals((Network) this.target)) {
                    this.target = null;
                    ((SignInController) this.owner).onNetworkChanged(false);
                    return;
                }
                return;
        }
    }
}
