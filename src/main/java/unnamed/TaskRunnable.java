package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.media3.ui.PlayerView;

import app.galnezo.GalnezoApplication;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.net.Socket;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runnable whose action is chosen by kind. The payload is cast to a type that depends on kind, so
 * kind and payload must match when constructed.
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
                case 0:
                    ((MediaSource) this.payload).complete(null);
                    return;
                case 1: {
                    i56 holder = (i56) this.payload;
                    ui1 listener = (ui1) holder.a.get();
                    // If the listener is already gone, nothing happens.
                    if (listener != null) {
                        int b = holder.c.b();
                        vi1 meter = listener.a;
                        synchronized (meter) {
                            int current = meter.n;
                            // Acts only when n is 0 or e is set, and only if the type changed or
                            // no country is known yet.
                            if ((current == 0 || meter.e) && (current != b || meter.o == null)) {
                                meter.n = b;
                                // Types 0, 1 and 8 record the new type but skip the country lookup
                                // and the estimate reset.
                                if (b != 1 && b != 0 && b != 8) {
                                    if (meter.o == null) {
                                        Context context = meter.a;
                                        String ignored = iw9.a;
                                        String country;
                                        TelephonyManager telephonyManager;
                                        String networkCountryIso;
                                        // The country comes from the network operator, falling
                                        // back to the default locale when the operator gives none.
                                        if (context != null
                                                && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                                                && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                            country = mw0.a0(networkCountryIso);
                                        } else {
                                            country = mw0.a0(Locale.getDefault().getCountry());
                                        }
                                        meter.o = country;
                                    }
                                    meter.l = meter.a(b);
                                    meter.d.getClass();
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    // Reports the elapsed interval only when g_2 > 0. It then
                                    // restarts h, i, j, k and the percentile sample for the new
                                    // type.
                                    meter.b(meter.g_2 > 0 ? (int) (elapsedRealtime - meter.h) : 0, meter.i, meter.l);
                                    meter.h = elapsedRealtime;
                                    meter.i = 0L;
                                    meter.k = 0L;
                                    meter.j = 0L;
                                    ac8 percentile = meter.f;
                                    percentile.a.clear();
                                    percentile.b = -1;
                                    percentile.c = 0;
                                    percentile.d = 0;
                                }
                            }
                        }
                    }
                    return;
                }
                case 3: {
                    PassServer passServer = (PassServer) this.payload;
                    // Serves for at most 600000 ms (ten minutes) or until closed, then stops the
                    // server. The deadline is checked only between accepts.
                    long currentTimeMillis = System.currentTimeMillis() + 600000L;
                    while (!passServer.closed.get() && System.currentTimeMillis() < currentTimeMillis) {
                        Object result;
                        try {
                            result = pm7.constructor_impl(passServer.serverSocket.accept());
                        } catch (Throwable th) {
                            result = v7.k(th);
                        }
                        if (pm7.isFailure_impl(result)) {
                            result = null;
                        }
                        Socket socket = (Socket) result;
                        if (socket == null) {
                            continue;
                        }
                        // Clients are handled one at a time on this thread. On failure, xb4.v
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
                    passServer.stop();
                    return;
                }
                case 4:
                    ((ReferenceCounter) this.payload).pending--;
                    return;
                case 5:
                    ((RefreshTarget) this.payload).refresh();
                    return;
                case 6:
                    ((PlayerView) this.payload).invalidate();
                    return;
                case 7: {
                    w37 lifecycleOwner = (w37) this.payload;
                    aw4 registry = lifecycleOwner.r;
                    // ON_PAUSE is dispatched only while n is 0. ON_STOP also needs c at 0 and a
                    // pause already recorded, and then sets p.
                    if (lifecycleOwner.n == 0) {
                        lifecycleOwner.o = true;
                        registry.e(mv4.ON_PAUSE);
                    }
                    if (lifecycleOwner.c == 0 && lifecycleOwner.o) {
                        registry.e(mv4.ON_STOP);
                        lifecycleOwner.p = true;
                        return;
                    }
                    return;
                }
                case 8:
                    RefreshNode.refresh((RefreshNode) this.payload);
                    return;
                case 9: {
                    SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) ((k98) this.payload).n;
                    byte b2 = sideSheetBehavior.P;
                    if (b2 == 2 && b2 != 0) {
                        sideSheetBehavior.P = 0;
                    }
                    return;
                }
                case 10: {
                    View view = (View) this.payload;
                    ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                    return;
                }
                case 11: {
                    AudioTrack audioTrack = (AudioTrack) this.payload;
                    // Ignores callbacks for a track that is no longer the monitored one.
                    if (AudioTrackMonitor.track == audioTrack) {
                        AudioTrackMonitor.lastUpdateTime = SystemClock.elapsedRealtime();
                        AudioTrackMonitor.update();
                        return;
                    }
                    return;
                }
                case 12: {
                    fn8 surfaceView = (fn8) this.payload;
                    int unusedStatic = fn8.x;
                    Surface surface = surfaceView.t;
                    // Listeners hear of the loss before the surface is released. Because the
                    // fields are cleared afterwards, a second run does nothing.
                    if (surface != null) {
                        for (ub2 listener : (CopyOnWriteArrayList<ub2>) surfaceView.c) {
                            listener.c.n0(null);
                        }
                    }
                    SurfaceTexture surfaceTexture = surfaceView.s;
                    if (surfaceTexture != null) {
                        surfaceTexture.release();
                    }
                    if (surface != null) {
                        surface.release();
                    }
                    surfaceView.s = null;
                    surfaceView.t = null;
                    return;
                }
                case 13: {
                    ig9 inputService = (ig9) this.payload;
                    tb3 textInputService = inputService.b;
                    inputService.n = null;
                    lx5 nodeList = inputService.m;
                    View view2 = inputService.a;
                    // Another focused text editor owns the input; drop the queued commands.
                    if (!view2.isFocused()) {
                        View findFocus = view2.getRootView().findFocus();
                        if (findFocus != null && findFocus.onCheckIsTextEditor()) {
                            nodeList.g();
                            return;
                        }
                    }
                    ValueHolder2 startInput = new ValueHolder2();
                    ValueHolder2 showKeyboard = new ValueHolder2();
                    Object[] commands = nodeList.c;
                    int size = nodeList.o;
                    // Replays queued commands in order to find net states. StartInput and
                    // StopInput set both states; show and hide change the keyboard only while
                    // input has not been stopped. Any other command goes to c3.f() and returns
                    // before the queue is cleared.
                    for (int i = 0; i < size; i++) {
                        gg9 command = (gg9) commands[i];
                        if (command == gg9.StartInput) {
                            showKeyboard.element = Boolean.TRUE;
                            startInput.element = Boolean.TRUE;
                        } else if (command == gg9.StopInput) {
                            showKeyboard.element = Boolean.FALSE;
                            startInput.element = Boolean.FALSE;
                        } else if (command == gg9.ShowKeyboard || command == gg9.HideKeyboard) {
                            if (!yb4.m(startInput.element, Boolean.FALSE)) {
                                showKeyboard.element = Boolean.valueOf(command == gg9.ShowKeyboard);
                            }
                        } else {
                            c3.f();
                            return;
                        }
                    }
                    nodeList.g();
                    // When starting, input restarts before the keyboard shows; when stopping, the
                    // keyboard hides first and input restarts after. For example, [StartInput,
                    // HideKeyboard] restarts input and then hides the keyboard.
                    if (yb4.m(startInput.element, Boolean.TRUE)) {
                        ((InputMethodManager) ((fm4) textInputService.o).getValue()).restartInput((View) textInputService.n);
                    }
                    Boolean keyboardVisible = (Boolean) showKeyboard.element;
                    if (keyboardVisible != null) {
                        if (keyboardVisible.booleanValue()) {
                            ((u7) ((k98) textInputService.p).n).b();
                        } else {
                            ((u7) ((k98) textInputService.p).n).a();
                        }
                    }
                    if (yb4.m(startInput.element, Boolean.FALSE)) {
                        ((InputMethodManager) ((fm4) textInputService.o).getValue()).restartInput((View) textInputService.n);
                    }
                    return;
                }
                case 14: {
                    GalnezoApplication application = (GalnezoApplication) this.payload;
                    try {
                        // An initialization failure is passed to CrashReporter.wrapFailure instead
                        // of propagating.
                        pm7.constructor_impl(WatchLink.startWatchLink(application));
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
