/*
 * Routes system callbacks to a ComposeHost: configuration changes go to applyConfiguration, window
 * focus goes into focusState, and low memory or any trim level clears the host cache and evicts
 * the resource pool.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.view.ViewTreeObserver;

public final class MemoryAndFocusCallbacks implements ComponentCallbacks2, ViewTreeObserver.OnWindowFocusChangeListener {

	public final ComposeHost owner;

	public MemoryAndFocusCallbacks(ComposeHost owner) {
		this.owner = owner;
	}

	@Override
	public final void onConfigurationChanged(Configuration configuration) {
		this.owner.applyConfiguration(configuration);
	}

	@Override
	public final void onLowMemory() {
		ComposeHost host = this.owner;
		host.cache.entries.clear();
		ResourcePool pool = host.pool;
		// Eviction holds the pool's monitor, so it cannot interleave with other code synchronized
		// on the same pool.
		synchronized (pool) {
			pool.store.evictAll();
		}
	}

	@Override
	public final void onTrimMemory(int level) {
		ComposeHost host = this.owner;
		host.cache.entries.clear();
		ResourcePool pool = host.pool;
		synchronized (pool) {
			pool.store.evictAll();
		}
	}

	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		this.owner.focusState.state.setValue(Boolean.valueOf(hasFocus));
	}
}
