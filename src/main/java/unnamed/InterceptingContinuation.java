/*
 * Keeps its own coroutine context and lazily wraps itself with that context's interceptor, caching
 * the result until releaseIntercepted disposes the wrapper.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class InterceptingContinuation extends SuspendContinuation {
    private transient Continuation intercepted;
    private final CoroutineContext _context;

    public InterceptingContinuation(Continuation continuation, CoroutineContext context) {
        super(continuation);
        this._context = context;
    }

    public InterceptingContinuation(Continuation continuation) {
        // Without an explicit context the parent's is used, and a null parent leaves it null,
        // which getContext rejects with an exception.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = this._context;
        context.getClass();
        return context;
    }

    public final Continuation intercepted() {
        Continuation cached = this.intercepted;
        if (cached == null) {
            CoroutineContext context = this.getContext();
            ContextElement interceptorElement = context.get(ComposeKeys.INTERCEPTOR_KEY);
            Interceptor interceptor = (Interceptor) interceptorElement;
            // With no interceptor the continuation is its own intercepted form. The result is
            // cached, so later calls return the same object, and after release they return the
            // empty continuation.
            Continuation result = interceptor != null ? new ContinuationWrapper(interceptor, this) : this;
            this.intercepted = result;
            return result;
        }
        return cached;
    }

    @Override
    public void releaseIntercepted() {
        Continuation cached = this.intercepted;
        // Only a wrapper built from an interceptor needs releasing.
        if (cached != null && cached != this) {
            CoroutineContext context = this.getContext();
            ContextElement element = context.get(ComposeKeys.INTERCEPTOR_KEY);
            element.getClass();
            Interceptor interceptor = (Interceptor) element;
            ContinuationWrapper wrapper = (ContinuationWrapper) cached;

            Unsafe unsafe;
            long offset;
            // Spin until the wrapper leaves the claimed state
            while (true) {
                unsafe = UnsafeHolder.unsafe;
                offset = ContinuationWrapper.stateOffset;
                Object value = unsafe.getObjectVolatile(wrapper, offset);
                if (value != CollapsibleSection.CLAIMED) {
                    break;
                }
            }
            // Once the wrapper is unclaimed, a Callback held in its state is disposed; any other
            // state is left alone.
            Object newValue = unsafe.getObjectVolatile(wrapper, offset);
            newValue = newValue instanceof Callback ? (Callback) newValue : null;
            if (newValue != null) {
                Callback callback = (Callback) newValue;
                callback.dispose();
            }
        }
        // Marks the intercepted form as released.
        this.intercepted = EmptyContinuation.INSTANCE;
    }
}
