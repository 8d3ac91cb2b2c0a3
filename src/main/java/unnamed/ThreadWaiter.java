package unnamed;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.EventLoop;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.locks.LockSupport;

public final class ThreadWaiter extends AbstractCoroutine {
    public final Thread thread;
    public final EventLoop signal;

    public ThreadWaiter(CoroutineContext context, Thread thread, EventLoop eventLoop) {
        super(context, true, true);
        this.thread = thread;
        this.signal = eventLoop;
    }

    @Override
    public final void afterCompletion(Object obj) {
        // Wakes the waiting thread on completion; no unpark is needed when completion runs on that
        // thread itself.
        if (!Intrinsics.areEqual(Thread.currentThread(), this.thread)) {
            LockSupport.unpark(this.thread);
        }
    }
}
