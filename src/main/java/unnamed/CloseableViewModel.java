/*
 * Ties keyed and unkeyed AutoCloseable resources to a view model's lifetime through a registry
 * guarded by its own lock. addCloseable stores a resource under a key and closes whatever it
 * replaces. clear closes everything once, marks the registry cleared and then calls the onCleared
 * hook.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public abstract class CloseableViewModel {
    public final CloseableRegistry registry = new CloseableRegistry();

    public final void addCloseable(String str, AutoCloseable autoCloseable) {
        CloseableRegistry closeableRegistry = this.registry;
        // Once the registry is cleared, a newly added resource is closed at once instead of being
        // stored.
        if (closeableRegistry.cleared) {
            CloseableRegistry.close(autoCloseable);
            return;
        }
        AutoCloseable autoCloseable2;
        synchronized (closeableRegistry.lock) {
            autoCloseable2 = (AutoCloseable) closeableRegistry.closeablesByKey.put(str, autoCloseable);
        }
        // Closes the closeable previously stored under this key, if any.
        CloseableRegistry.close(autoCloseable2);
    }

    public final void clear() {
        CloseableRegistry closeableRegistry = this.registry;
        // The cleared flag stops a second clear from closing anything again, but onCleared still
        // runs on every call.
        if (!closeableRegistry.cleared) {
            closeableRegistry.cleared = true;
            synchronized (closeableRegistry.lock) {
                for (AutoCloseable autoCloseable : (Collection<AutoCloseable>) closeableRegistry.closeablesByKey.values()) {
                    CloseableRegistry.close(autoCloseable);
                }
                Iterator it = closeableRegistry.closeables.iterator();
                while (it.hasNext()) {
                    CloseableRegistry.close((AutoCloseable) it.next());
                }
                // Only the unkeyed list is emptied. Keyed entries stay in the map after being
                // closed, so getCloseable can still return them.
                closeableRegistry.closeables.clear();
            }
        }
        onCleared();
    }

    public final AutoCloseable getCloseable(String str) {
        AutoCloseable autoCloseable;
        CloseableRegistry closeableRegistry = this.registry;
        synchronized (closeableRegistry.lock) {
            autoCloseable = (AutoCloseable) closeableRegistry.closeablesByKey.get(str);
        }
        return autoCloseable;
    }

    /**
     * Subclass hook that runs after the registry's resources have been closed.
     */
    public void onCleared() {
    }
}
