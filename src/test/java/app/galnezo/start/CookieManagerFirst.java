package app.galnezo.start;

import android.webkit.CookieManager;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Makes the WebView's cookie store on the main thread as each test sets up, before the app starts.
 * Robolectric's CookieManager.getInstance() makes a new store each test, on first use and without a
 * lock: when the session's thread (the start's login) and the test (a sign-in) both use it first,
 * each may get a store of its own, and the sign-in's cookies go where the session never reads them.
 */
public final class CookieManagerFirst implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        CookieManager.getInstance();
    }
}
