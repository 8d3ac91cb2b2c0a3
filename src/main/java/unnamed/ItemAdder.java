package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

/** The listener of the watch link's NSD registration (WatchLink.registerService); results are ignored. */
public class ItemAdder implements NsdManager.RegistrationListener {
    @Override
    public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
    }

    @Override
    public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
    }

    @Override
    public void onServiceRegistered(NsdServiceInfo serviceInfo) {
    }

    @Override
    public void onServiceUnregistered(NsdServiceInfo serviceInfo) {
    }
}
