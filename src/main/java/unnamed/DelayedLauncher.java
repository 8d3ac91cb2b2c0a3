package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * The app's relaunch after a received pass: starts intent from context when run (posted with a
 * delay) and ends this process, so the app restarts and reads the imported settings again
 * (GalnezoApplication and the stores read them once per process); a null intent does neither.
 */
public final class DelayedLauncher implements Runnable {
    public final Intent intent;
    public final Context context;

    public DelayedLauncher(Intent intent, Context context, byte kind) {
        this.intent = intent;
        this.context = context;
    }

    @Override
    public void run() {
        if (intent != null) {
            context.startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
