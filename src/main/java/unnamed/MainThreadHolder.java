package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import app.galnezo.host.android.PlaybackService;

/**
 * The screen watch of the playback service (debuggable builds): its receiver, and a report 30 s
 * after the screen went off while it is still off.
 */
public final class MainThreadHolder {
    public static ScreenStateReceiver receiver;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /** When the screen went off (elapsedRealtime ms), 0 while on. */
    public static long screenOffSince;
    /** The playback position when the screen went off. */
    public static long pendingDelay;
    public static final Runnable screenOffTask = () -> {
        PlaybackState state = PlaybackService.currentState;
        long moved = (state != null ? state.position : 0L) - pendingDelay;
        PlaybackService service = PlaybackService.instance;
        Log2.log("screen off for 30 s: " + (service == null ? "none" : service.inForeground ? "foreground" : "background")
                + " playing=" + (state != null && state.playing) + " position moved " + moved + " ms since");
    };

    private MainThreadHolder() {
    }

    static void screenOff() {
        PlaybackState state = PlaybackService.currentState;
        screenOffSince = SystemClock.elapsedRealtime();
        pendingDelay = state != null ? state.position : 0L;
        handler.removeCallbacks(screenOffTask);
        handler.postDelayed(screenOffTask, 30000L);
    }

    static void screenOn() {
        handler.removeCallbacks(screenOffTask);
        screenOffSince = 0L;
    }
}
