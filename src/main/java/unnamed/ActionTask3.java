/*
 * Runs one action chosen by the kind byte given at construction. Kind 0 shows a short toast of
 * "name: value" on the context held in AppState. Kind 1 passes the value to the handler registered
 * under the name in AppState.handlers. Any other kind hands both strings to Log2.log.
 */
package unnamed;

import android.widget.Toast;

import app.galnezo.GalnezoApplication;

/**
 * Runnable whose action is picked by {@code kind}: show a toast, call a registered handler, or log.
 */
public final class ActionTask3
implements Runnable {
    public final byte kind;
    public final String name;
    public final String value;

    public ActionTask3(String name, String value, byte kind) {
        this.kind = kind;
        this.name = name;
        this.value = value;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        String formatted = this.value;
        String method = this.name;
        switch (kind) {
            case 0: {
                GalnezoApplication application = AppState.context;
                if (application != null) {
                    Toast.makeText(application, new StringBuilder(method).append(": ").append(formatted).toString(), 0).show();
                    break;
                }
                // With no context set, failUninitialized is called first; the throw after it
                // raises a NullPointerException if that call returns.
                Constants.failUninitialized("ctx");
                throw null;
            }
            case 1: {
                ValueAction callback = (ValueAction) AppState.handlers.get(method);
                // A name with no registered handler is skipped without error.
                if (callback == null) break;
                callback.invoke(formatted);
                break;
            }
            default: {
                Log2.log(method, formatted);
            }
        }
    }
}
