/*
 * Coroutine whose completion wakes a given thread that waits for it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.locks.LockSupport;

public final class ThreadWaiter extends CoroutineBase {
    public final Thread thread;
    public final EventLoopHandle signal;

    public ThreadWaiter(ExecutionContext context, Thread thread, EventLoopHandle eventLoop) {
        super(context, true, true);
        this.thread = thread;
        this.signal = eventLoop;
    }

    @Override
    public final void afterCompletion(Object obj) {
        // The thread is unparked only when completion happens on another thread; completing on
        // that thread itself means it is not parked.
        if (!Intrinsics.m(Thread.currentThread(), this.thread)) {
            LockSupport.unpark(this.thread);
        }
    }
}
