/*
 * Process-wide LifecycleOwner singleton that returns its own LifecycleRegistry and holds started
 * and resumed counts, a Handler and a delayed pause task.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import android.os.Handler;

public final class AppLifecycleMonitor implements LifecycleOwner {

    public int startedCount;

    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    public int resumedCount;

    public final TaskRunnable delayedPauseTask = new TaskRunnable(this, (byte) 7);

    public Handler handler;

    /**
     * Both flags start true, as if pause and stop had already been sent.
     */
    public boolean pauseSent = true;

    public boolean stopSent = true;

    @Override
    public final Lifecycle getLifecycle() {
        return registry;
    }

    public static final AppLifecycleMonitor INSTANCE = new AppLifecycleMonitor();
}
