/*
 * Reacts to an Android CancellationSignal being cancelled in one of two ways, picked by kind. Kind
 * 0 completes the StateHolder target with null. Any other kind treats the target as a CancelHandle
 * and, when it is non-null, calls cancel and then finish on its handler, both with
 * CancelCause.DEFAULT.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancelSignalListener implements CancellationSignal.OnCancelListener {
    public final byte kind;
    public final Object target;

    public CancelSignalListener(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final void onCancel() {
        switch (this.kind) {
            case 0:
                ((StateHolder) this.target).complete(null);
                return;
            default:
                CancelHandle handle = (CancelHandle) this.target;
                if (handle != null) {
                    CancelTarget handler = handle.handler;
                    if (handler != null) {
                        handler.cancel(CancelCause.DEFAULT);
                    }
                    // The field is read again, so finish reaches whatever handler it holds after
                    // cancel returns, and is skipped if that is now null.
                    CancelTarget currentHandler = handle.handler;
                    if (currentHandler != null) {
                        currentHandler.finish(CancelCause.DEFAULT);
                    }
                    return;
                }
                return;
        }
    }
}
