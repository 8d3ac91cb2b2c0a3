/*
 * Collects Unit signals; for each one it requests focus through UiJava and returns the
 * AnimatedItem scope to its first item. Whatever kind holds, emit runs the same steps. Any
 * throwable from the focus request becomes a failure value that is discarded. It scrolls to item
 * 0, offset 0 only when the scope is not already there.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class CoroutineEmitter implements FlowCollector {

    public final byte kind;
    public final ContextOptions continuation;
    public final AnimatedItem scope;

    public CoroutineEmitter(bc1 parent, AnimatedItem animatedItem, ContextOptions contextOptions, byte kind) {
        this.kind = kind;
        this.scope = animatedItem;
        this.continuation = contextOptions;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        byte kind = this.kind;
        ContextOptions contextOptions = this.continuation;
        AnimatedItem animatedItem = this.scope;
        Object result = Unit.INSTANCE;
        switch (kind) {
            case 0:
                Unit unit = (Unit) value;
                try {
                    // A failure to take focus is caught, so the scroll check still runs.
                    UiJava.requestFocus(contextOptions);
                } catch (Throwable th) {
                    StringUtils2.createFailure(th);
                }
                // Skipping the call when already at index 0 and offset 0 avoids a needless scroll.
                if (animatedItem.getFirstVisibleItemIndex() != 0 || animatedItem.getFirstVisibleItemScrollOffset() != 0) {
                    Object scrolled = animatedItem.scrollToItem(0, 0, continuation);
                    // Returning the suspension marker lets the collector resume once scrolling
                    // completes; otherwise Unit is returned at once.
                    if (scrolled == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return scrolled;
                    }
                }
                return result;
            default:
                Unit unit2 = (Unit) value;
                try {
                    UiJava.requestFocus(contextOptions);
                } catch (Throwable th2) {
                    StringUtils2.createFailure(th2);
                }
                if (animatedItem.getFirstVisibleItemIndex() != 0 || animatedItem.getFirstVisibleItemScrollOffset() != 0) {
                    Object scrolled2 = animatedItem.scrollToItem(0, 0, continuation);
                    if (scrolled2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return scrolled2;
                    }
                }
                return result;
        }
    }
}
