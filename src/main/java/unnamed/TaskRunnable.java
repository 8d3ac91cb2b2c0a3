package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.media3.ui.PlayerView;

import app.galnezo.GalnezoApplication;

import java.net.Socket;

import kotlin.Result;

/**
 * Runnable whose action is chosen by kind. The payload is cast to a type that depends on kind, so
 * kind and payload must match when constructed.
 *
 * Kinds 1, 9, 12 and 13 were library code R8 merged in here (media3's bandwidth meter network-type
 * callback, material's SideSheetBehavior, media3's spherical surface release, Compose's text input
 * command replay): the real libraries run their own. Kinds 0, 4, 5, 8 and 11 acted on classes no
 * other file names and no file builds them (MediaSource.complete, ReferenceCounter,
 * RefreshTarget, RefreshNode, AudioTrackMonitor); they were dropped with them.
 */
public final class TaskRunnable implements Runnable {
    public final byte kind;
    public final Object payload;

    public TaskRunnable(Object obj, byte kind) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 3: {
                    PassServer passServer = (PassServer) this.payload;
                    // Serves for at most 600000 ms (ten minutes) or until closed, then stops the
                    // server. The deadline is checked only between accepts.
                    long currentTimeMillis = System.currentTimeMillis() + 600000L;
                    try {
                        while (!passServer.closed.get() && System.currentTimeMillis() < currentTimeMillis) {
                            Object result;
                            try {
                                result = pm7.constructor_impl(passServer.serverSocket.accept());
                            } catch (Throwable th) {
                                result = v7.k(th);
                            }
                            if (result instanceof Result.Failure) {
                                result = null;
                            }
                            Socket socket = (Socket) result;
                            if (socket == null) {
                                continue;
                            }
                            // Clients are handled one at a time on this thread. On failure, closeFinally
                            // receives the socket and the throwable before the throwable propagates.
                            try {
                                passServer.handle(socket);
                            } catch (Throwable th) {
                                try {
                                    throw th;
                                } finally {
                                    xb4.v(socket, th);
                                }
                            }
                            socket.close();
                        }
                    } finally {
                        passServer.stop();
                    }
                    return;
                }
                case 6:
                    ((PlayerView) this.payload).invalidate();
                    return;
                case 7: {
                    AppLifecycleMonitor lifecycleOwner = (AppLifecycleMonitor) this.payload;
                    LifecycleRegistry registry = lifecycleOwner.registry;
                    // ON_PAUSE is dispatched only while no activity is resumed. ON_STOP also needs
                    // none started and a pause already recorded, and then sets stopSent.
                    if (lifecycleOwner.resumedCount == 0) {
                        lifecycleOwner.pauseSent = true;
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    }
                    if (lifecycleOwner.startedCount == 0 && lifecycleOwner.pauseSent) {
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                        lifecycleOwner.stopSent = true;
                        return;
                    }
                    return;
                }
                case 10: {
                    View view = (View) this.payload;
                    ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                    return;
                }
                case 14: {
                    GalnezoApplication application = (GalnezoApplication) this.payload;
                    try {
                        // An initialization failure is passed to CrashReporter.wrapFailure instead
                        // of propagating.
                        WatchLink.startWatchLink(application);
                    } catch (Throwable th) {
                        CrashReporter.wrapFailure(th);
                    }
                    return;
                }
                default:
                    ((ScheduledCall) this.payload).invoke();
                    return;
            }
        } catch (Throwable thrown) {
            // Checked throwables leave run() through sneakyThrow without being declared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
