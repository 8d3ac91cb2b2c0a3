/*
 * Abstract base whose two untyped fields, store and receiver, hold different objects depending on
 * which constructor was used; each method casts them to the types its own use needs. These uses
 * are registering a RegistrarReceiver with a ReceiverHost's context, removing a callback from a
 * ContainerRegistry, caching menu-item wrappers, reusing an int pair, and holding text. Calling a
 * method whose casts do not match how the fields were filled throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.view.MenuItem;
import android.view.View;

import java.util.Set;

public abstract class ReceiverRegistrar {
    public Object store;
    public Object receiver;

    public ReceiverRegistrar(Context context) {
        this.receiver = context;
    }

    public ReceiverRegistrar(ContainerRegistry registry, ReceiverCallback callback) {
        this.receiver = registry;
        this.store = callback;
    }

    public ReceiverRegistrar(ReceiverHost host) {
        this.store = host;
    }

    /**
     * toRangePair fills and returns this two-slot array.
     */
    public ReceiverRegistrar() {
        this.store = new int[2];
    }

    public abstract void refresh();

    /**
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered; that case is ignored, and receiver is cleared either way.
     */
    public void unregister() {
        RegistrarReceiver registrarReceiver = (RegistrarReceiver) receiver;
        if (registrarReceiver != null) {
            try {
                ((ReceiverHost) store).context.unregisterReceiver(registrarReceiver);
            } catch (IllegalArgumentException e) {
            }
            receiver = null;
        }
    }

    public void removeCallback() {
        ContainerRegistry audioControllerAudioManager = (ContainerRegistry) receiver;
        ReceiverCallback callback = (ReceiverCallback) store;
        Set callbacks = audioControllerAudioManager.listeners;
        // notifyEmpty runs only when this call removed the callback and left the set empty;
        // removing a callback that is not there does not notify.
        if (callbacks.remove(callback) && callbacks.isEmpty()) {
            audioControllerAudioManager.notifyEmpty();
        }
    }

    public abstract int[] getItemsAt(int i);

    public abstract IntentFilter getIntentFilter();

    public abstract int[] getResolvedIds(int i);

    public abstract int getItemCount();

    public void register() {
        // Unregistering first means at most one RegistrarReceiver from this object is registered
        // at a time; a filter with no actions leaves nothing registered.
        unregister();
        IntentFilter intentFilter = getIntentFilter();
        if (intentFilter.countActions() != 0) {
            RegistrarReceiver registrarReceiver = (RegistrarReceiver) receiver;
            if (registrarReceiver == null) {
                registrarReceiver = new RegistrarReceiver(this, (byte) 0);
                receiver = registrarReceiver;
            }
            ((ReceiverHost) store).context.registerReceiver(registrarReceiver, intentFilter);
        }
    }

    public MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
            MenuItemMap menuItemMap = (MenuItemMap) store;
            // The cache is created on first use. Later calls for the same SupportMenuItem return
            // the same wrapper, and other MenuItems are returned unchanged.
            if (menuItemMap == null) {
                menuItemMap = new MenuItemMap(0);
                store = menuItemMap;
            }
            MenuItem wrapped = (MenuItem) menuItemMap.get(supportMenuItem);
            if (wrapped == null) {
                wrapped = new ActionMenuItemWrapper((Context) receiver, supportMenuItem);
                ((MenuItemMap) store).put(supportMenuItem, wrapped);
            }
            return wrapped;
        }
        return menuItem;
    }

    public int[] toRangePair(int start, int end) {
        // Every successful call returns the same int[2], which the next call overwrites. (3, 7)
        // and (7, 3) both succeed, while (5, 5) or any negative bound gives null.
        if (start >= 0 && end >= 0 && start != end) {
            int[] pair = (int[]) store;
            pair[0] = start;
            pair[1] = end;
            return pair;
        }
        return null;
    }

    public String getText() {
        String value = ((String) receiver);
        // Unset text throws rather than returning null.
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("text");
            throw null;
        }
        return value;
    }

    public boolean isViewShown() {
        VisibilityCompanion companion = ViewVisibility.Companion;
        ContainerRegistry audioControllerAudioManager = (ContainerRegistry) receiver;
        View view = audioControllerAudioManager.holder.mView;
        view.getClass();
        companion.getClass();
        ViewVisibility vis = VisibilityCompanion.of(view);
        ViewVisibility current = audioControllerAudioManager.visibility;
        // A change is only relevant when it enters or leaves the visible state.
        if (vis != current) {
            // Equal states, and changes between two non-visible states, return true.
            if (vis == ViewVisibility.VISIBLE || current == ViewVisibility.VISIBLE) {
                return false;
            }
        }
        return true;
    }
}
