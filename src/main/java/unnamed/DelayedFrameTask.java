/*
 * Choreographer frame callback that does one of two jobs, chosen by the constructor used. Built
 * from a MessageTask (kind 0), it runs that task on the frame. Built from a
 * ProfileInstallerInitializer and a Context (kind 1), it keeps only the context and, on the frame,
 * posts an InstallReceiver to the main looper after a randomized delay.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class DelayedFrameTask implements Choreographer.FrameCallback {
    public final Object payload;
    public final byte kind;

    public DelayedFrameTask(ProfileInstallerInitializer initializer, Context context) {
        this.kind = 1;
        this.payload = context;
    }

    public DelayedFrameTask(MessageTask task) {
        this.kind = 0;
        this.payload = task;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        switch (this.kind) {
            case 0:
                Object task = this.payload;
                ((MessageTask) task).run();
                return;
            default:
                Context context = (Context) this.payload;
                Looper mainLooper = Looper.getMainLooper();
                // createAsync gives a Handler whose messages are not held back by synchronization
                // barriers on the main looper.
                Handler handler = Handler.createAsync(mainLooper);
                int maxInterval = 1000;
                Random random = new Random();
                int jitter = maxInterval;
                // Math.max keeps the bound of nextInt positive. jitter falls in 0 to 999, so the
                // delay ranges from 5000 to 5999 ms.
                jitter = random.nextInt(Math.max(jitter, 1));
                int delay = 5000 + jitter;
                handler.postDelayed(new InstallReceiver(context, (byte) 3), delay);
                return;
        }
    }
}
