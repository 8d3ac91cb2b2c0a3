/*
 * Implements Compose's PointerInputEventHandler by wrapping the payload in a handler chosen by
 * kind and running it as a suspending call. Each branch returns the marker when the call suspends,
 * and Unit when it completes, so callers never see any other result. Kinds 1 and 6 need the scope
 * to be a SuspendableScope; the others pass it on as given.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

// Runs the pointer input handler selected by kind against the payload.
public final class PointerInputDispatcher implements PointerInputEventHandler {
    public final byte kind;
    /**
     * Its runtime type must match the kind, for example a SectionNode for 0 or a FloatRect for 1,
     * or the cast throws ClassCastException.
     */
    public final Object payload;

    public PointerInputDispatcher(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        byte kind = this.kind;
        Object unit = Unit.INSTANCE;
        Object target = this.payload;
        Object result;
        switch (kind) {
            case 0:
                // Same shape in every branch: a COROUTINE_SUSPENDED result is passed through and
                // any other result becomes Unit.
                return !((result = CollapsibleSection.handleGestures(scope, new SectionHandler((SectionNode) target, null), continuation)) == CoroutineSingletons.COROUTINE_SUSPENDED) ? unit : result;
            case 1:
                return !((result = ((SuspendableScope) scope).awaitEvents(new RectHandler((FloatRect) target, null), continuation)) == CoroutineSingletons.COROUTINE_SUSPENDED) ? unit : result;
            case 2:
                // Kind 2 puts the scope inside the handler and passes only the handler and
                // continuation to StringUtils3.runScoped.
                return !((result = StringUtils3.runScoped(new ViewHandler(scope, (ViewOwner) target, null), continuation)) == CoroutineSingletons.COROUTINE_SUSPENDED) ? unit : result;
            case 3:
                return !((result = CollapsibleSection.handleGestures(scope, new Function2Handler((Function2) target, null), continuation)) == CoroutineSingletons.COROUTINE_SUSPENDED) ? unit : result;
            case 4:
                return !((result = CollapsibleSection.handleGestures(scope, new CurveHandler((curve) target, null), continuation)) == CoroutineSingletons.COROUTINE_SUSPENDED) ? unit : result;
            case 5:
                // Kind 5 wraps the payload, as a Function0, in a TaskDispatcher3 of kind 19.
                return !((result = sb9.e(scope, null, new TaskDispatcher3((Function0) target, (byte) 19), continuation, 7)) == CoroutineSingletons.COROUTINE_SUSPENDED) ? unit : result;
            case 6:
                return !((result = ((SuspendableScope) scope).awaitEvents(new HeaderHandler((ValueAction) target, null), continuation)) == CoroutineSingletons.COROUTINE_SUSPENDED) ? unit : result;
            case 7:
                // Kind 7 reads observerState at the moment of the call, so a later change only
                // applies on the next invocation.
                return !((result = je0.T(scope, (GestureObserver) ((SelectionOwner) target).observerState.getValue(), null, continuation)) == CoroutineSingletons.COROUTINE_SUSPENDED) ? unit : result;
            case 8:
                // Kind 8 and the default branch both pass observer and config, but read them from
                // ObserverHost and ObserverNode respectively.
                return !((result = je0.T(scope, ((ObserverHost) target).observer, ((ObserverHost) target).config, continuation)) == CoroutineSingletons.COROUTINE_SUSPENDED) ? unit : result;
            case 9:
                return !((result = CollapsibleSection.handleGestures(scope, new TouchHandler((TouchNode) target, null), continuation)) == CoroutineSingletons.COROUTINE_SUSPENDED) ? unit : result;
            case 10:
                // Kind 10 wraps the TrackingNode in a TrackingCallback before building the
                // handler.
                TrackingCallback callback = new TrackingCallback((TrackingNode) target);
                return !((result = CollapsibleSection.handleGestures(scope, new TrackingHandler(callback, null), continuation)) == CoroutineSingletons.COROUTINE_SUSPENDED) ? unit : result;
            default:
                return !((result = je0.T(scope, ((ObserverNode) target).observer, ((ObserverNode) target).config, continuation)) == CoroutineSingletons.COROUTINE_SUSPENDED) ? unit : result;
        }
    }
}
