/*
 * Wraps a MediaCodec together with the HandlerThread that serves it, a condition object used to
 * wait for that thread, and a slot for an error raised off-thread. A shared pool lets callers
 * reuse o00 instances. flushAndWait blocks the caller until the handler side marks the condition,
 * and throwPendingError rethrows any stored error on the calling thread.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class AsyncCodecWrapper {

    public static final Object poolLock = new Object();

    public static final ArrayDeque pool = new ArrayDeque();


    public final MediaCodec codec;

    public final HandlerThread handlerThread;

    public final s31 condition;

    public final AtomicReference pendingError;


    public boolean flushing;
    public qa callback;

    public AsyncCodecWrapper(MediaCodec codec, HandlerThread handlerThread) {
        s31 condition = new s31();
        this.codec = codec;
        this.handlerThread = handlerThread;
        this.condition = condition;
        this.pendingError = new AtomicReference();
    }

    /**
     * Takes the first pooled instance while holding the pool's lock, or makes a new one when the
     * pool is empty.
     */
    public static o00 obtainInstance() {
        ArrayDeque lifted = AsyncCodecWrapper.pool;
        synchronized (lifted) {
            if (!lifted.isEmpty()) {
                return (o00) lifted.removeFirst();
            }

            o00 myCancel = new o00();
            return myCancel;
        }
    }

    public final void flushAndWait() {
        // Does nothing unless flushing is set.
        if (this.flushing) {
            try {
                // Drop queued work, then block until the handler thread reopens the condition.
                Handler handler = this.callback;
                handler.getClass();
                handler.removeCallbacksAndMessages(null);
                s31 LIMITEDsuspend = this.condition;
                synchronized (LIMITEDsuspend) {
                    // b must be cleared before message 3 is sent, because a true left over from an
                    // earlier flush would make the wait loop below exit at once.
                    LIMITEDsuspend.b = false;
                }

                handler = this.callback;
                handler.getClass();
                handler.obtainMessage(3).sendToTarget();
                s31 arrayoflistings = this.condition;
                synchronized (arrayoflistings) {
                    // The loop rechecks b after every wake-up, so a spurious or unrelated notify
                    // does not end the wait early.
                    while (true) {
                        if (arrayoflistings.b) {
                            break;
                        }

                        arrayoflistings.a.getClass();
                        arrayoflistings.wait();
                    }

                }
            } catch (InterruptedException interrupted) {
                // Restores the interrupt flag before turning the interruption into an unchecked
                // IllegalStateException.
                Thread.currentThread().interrupt();
                throw new IllegalStateException(interrupted);
            }
        }
    }

    public final void throwPendingError() {
        AtomicReference pending = this.pendingError;
        // getAndSet(null) takes and clears the error in one atomic step, so each stored error is
        // thrown at most once.
        RuntimeException error = (RuntimeException) pending.getAndSet(null);
        if (error != null) {
            throw error;
        }
    }
}
