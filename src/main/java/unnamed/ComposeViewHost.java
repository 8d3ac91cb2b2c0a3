/*
 * Registers a ConfigListener on the application context if the host view is already attached at
 * construction, and installs an AttachListener for later attach changes. acquire builds a new
 * HostState-backed handle under the lock. release disposes a handle only if it is not yet marked
 * released, under the same lock, so repeated or concurrent releases dispose it once.
 */
package unnamed;

import android.content.Context;

/**
 * Hands out handles for the host view and forwards configuration callbacks
 * while the view is attached to a window.
 */
public final class ComposeViewHost implements HostSurface {
    public final HostView factory;

    /**
     * Keeps observer from being registered twice on the application context.
     */
    public boolean observing;
    public final Object lock = new Object();
    public final ConfigListener observer = new ConfigListener();

    public ComposeViewHost(HostView factory) {
        this.factory = factory;
        if (factory.isAttachedToWindow()) {
            Context context = factory.getContext();
            if (!observing) {
                context.getApplicationContext().registerComponentCallbacks(observer);
                observing = true;
            }
        }
        factory.addOnAttachStateChangeListener(new AttachListener(this, (byte) 0));
    }

    @Override
    public final void release(HostHandle handle) {
        synchronized (lock) {
            if (!handle.released) {
                handle.released = true;
                handle.dispose();
            }
        }
    }

    @Override
    public final HostHandle acquire() {
        HostHandle handle;
        synchronized (lock) {
            factory.getUniqueDrawingId();
            HostState state = new HostState();
            handle = new HostHandle(state);
        }
        return handle;
    }
}
