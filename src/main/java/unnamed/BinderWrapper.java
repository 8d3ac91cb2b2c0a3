/*
 * Exposes the binder held in its public field through asBinder.
 */
package unnamed;


import android.os.IBinder;

public final class BinderWrapper implements og3 {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
