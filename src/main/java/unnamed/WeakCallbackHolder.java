/*
 * Groups an owner, an executor and a callback, keeping the callback only through a WeakReference,
 * so callbackRef.get() may return null once the callback is collected.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class WeakCallbackHolder {
    public final CallbackOwner owner;
    public final WeakReference callbackRef;
    public final Executor executor;

    public WeakCallbackHolder(CallbackOwner owner, ResultCallback callback, Executor executor) {
        this.owner = owner;
        this.callbackRef = new WeakReference<>(callback);
        this.executor = executor;
    }
}
