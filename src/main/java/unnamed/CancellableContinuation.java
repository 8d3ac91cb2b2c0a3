/*
 * Adapts a JobStateMachine to the coroutine job and channel-like interfaces, and nearly every call
 * forwards to the shared jobState. Cancellation first updates the machine and then cancels the
 * coroutine itself. installHandler races on the machine's state slot through Unsafe
 * compare-and-swap, so a handler is either stored for later or run at once with the result, and a
 * second handler fails.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import sun.misc.Unsafe;

public final class CancellableContinuation extends AbstractCoroutine implements CancellableJob, ContinuationHandle {

    public final JobStateMachine jobState;

    public CancellableContinuation(CoroutineContext context, JobStateMachine machine) {
        super(context, true);
        this.jobState = machine;
    }

    @Override
    public final void cancelImpl(CancellationException cause) {
        JobStateMachine m = this.jobState;
        // Marks the machine cancelled with the cause first, then cancels the coroutine with the
        // same exception.
        m.tryCancel(true, cause);
        cancelCoroutine(cause);
    }

    @Override
    public final Object trySelect(Continuation node, Object clauseObject) {
        return jobState.trySelect(node, clauseObject);
    }

    @Override
    public final Object getCompletedValue() {
        return this.jobState.getCompletedValue();
    }

    @Override
    public final void cancel(CancellationException cause) {
        // Completed jobs and jobs already cancelling ignore the call; a null cause is replaced by
        // a JobCancellation built from the debug name.
        Object state = getState();
        if (state instanceof CompletedState) return;
        if (state instanceof CancellingState) {
            CancellingState cs = (CancellingState) state;
            if (cs.isCancelling()) return;
        }
        CancellationException ce = (cause != null) ? cause : new JobCancellation(getDebugName(), null, this);
        cancelImpl(ce);
    }

    @Override
    public final Flow getChildren() {
        return this.jobState.getChildren();
    }

    @Override
    public final boolean childCancelled(Throwable cause) {
        return this.jobState.tryCancel(false, cause);
    }

    @Override
    public final void handleCancelResult(boolean expected, Throwable cause) {
        boolean changed = this.jobState.tryCancel(false, cause);
        // Only a cause that neither changed the machine's state nor was expected goes to the
        // uncaught-exception handler; an expected cause that finds the machine already settled is
        // dropped.
        if (!changed && !expected) {
            CoroutineUtils.handleUncaught(this.exceptionHandler, cause);
        }
    }

    @Override
    public final void onComplete(Object value) {
        Unit unit = (Unit) value;
        this.jobState.tryComplete(null);
    }

    /** Installs the handler, or invokes it right away when the state is already closed. */
    public final void installHandler(CompletionHandler handler) {
        JobStateMachine sm = this.jobState;
        long off = JobStateMachine.stateOffset;
        Unsafe unsafe;
        // First attempt: put the handler into an empty slot. The loop retries only while the slot
        // still reads null, so a swap lost to a concurrent writer ends the loop.
        do {
            unsafe = UnsafeHolder.unsafe;
            if (unsafe.compareAndSwapObject(sm, JobStateMachine.stateOffset, null, handler)) {
                return;
            }
        } while (unsafe.getObjectVolatile(sm, off) == null);
        Object current;
        // While the slot holds the REGISTERING marker, swap it to REGISTERED and run the handler
        // here with the machine's result; losing that swap rereads the slot and tries again.
        while (true) {
            current = UnsafeHolder.unsafe.getObjectVolatile(sm, off);
            HandlerMarker registering = HandlerStates.REGISTERING;
            if (current != registering) {
                break;
            }
            HandlerMarker done = HandlerStates.REGISTERED;
            Unsafe unsafe1;
            do {
                unsafe1 = UnsafeHolder.unsafe;
                if (unsafe1.compareAndSwapObject(sm, JobStateMachine.stateOffset, registering, done)) {
                    handler.invoke(sm.getResultValue());
                    return;
                }
            } while (unsafe1.getObjectVolatile(sm, off) == registering);
        }
        // Any other value means a handler already owns the slot: REGISTERED reports that it has
        // already run, and anything else is reported together with the stored value.
        if (current == HandlerStates.REGISTERED) {
            CoroutineErrors.fail("Another handler was already registered and successfully invoked");
            return;
        }
        HandlerErrors.failWith(current, "Another handler is already registered: ");
    }

    @Override
    public final ChannelIterator iterator() {
        JobStateMachine sm = this.jobState;
        return new ChannelIterator(sm);
    }

    @Override
    public final Object selectAwait(Continuation continuation) {
        return jobState.selectAwait(continuation);
    }

    @Override
    public final Object resume(Object value) {
        return jobState.resume(value);
    }

    @Override
    public final Object awaitResult(InterceptingContinuation intercepting$xDispatchedContinuation) {
        JobStateMachine m = this.jobState;
        Object result = JobStateMachine.awaitInternal(m, intercepting$xDispatchedContinuation);
        CoroutineSingletons cc = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (result == cc) return cc;
        return result;
    }
}
