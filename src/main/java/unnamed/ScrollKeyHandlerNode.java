/*
 * Scroll container node. On top of drag handling it builds a ScrollLogic from the scroll state,
 * fling behavior and nested-scroll dispatcher, and delegates to a local node, a viewport node, a
 * nested scroll node and a deferred measure node that targets the viewport. Drag starts and
 * page-key presses launch coroutines that act through this logic. updateSettings rewrites the
 * logic and the viewport in place and refreshes drag handling, and user input goes through
 * ScrollLogic.scroll with the UserInput source.
 */
package unnamed;

import android.view.KeyEvent;

public final class ScrollKeyHandlerNode
        extends DraggableNode
        implements KeyInputNode {
    public final DefaultFling defaultHandler;
    public final ScrollLogic contentState;
    public final NestedConnection nestedScrollBridge;
    public final ScrollLocalNode measurePolicy;
    public final ViewportNode scrollLayout;

    public ScrollKeyHandlerNode(BringIntoViewConfig overscrollEffect, FlingHandler keyScrollHandler, InteractionSourceRef flingBehavior,
                                ScrollAxis scrollOrientation, OverscrollRef overscrollType, ScrollableStateRef scrollState,
                                boolean shouldScrollForward, boolean reverseScrolling) {
        super(shouldScrollForward, flingBehavior, scrollOrientation);
        DensityValue density = ScrollDefaults.unitDensity;
        SplineDecay decay = new SplineDecay(density);
        DecaySpec decaySpec = new DecaySpec(decay);
        this.defaultHandler = new DefaultFling(decaySpec);
        // With no handler given, flings use the decay-based default built above.
        FlingHandler fling = keyScrollHandler == null ? this.defaultHandler : keyScrollHandler;
        NestedFlingHandler nestedFlingHandler = nestedScrollDispatcher;
        FocusCandidateProvider onScroll = new FocusCandidateProvider(this, (byte) 0);
        this.contentState = new ScrollLogic(scrollState, overscrollType, fling, scrollOrientation, reverseScrolling, nestedFlingHandler, this, onScroll);
        this.nestedScrollBridge = new NestedConnection(this.contentState, shouldScrollForward);
        ScrollLocalNode localNode = new ScrollLocalNode(2, null, 10);
        delegate(localNode);
        this.measurePolicy = localNode;
        FocusCandidateProvider onFocus = new FocusCandidateProvider(this, (byte) 1);
        ViewportNode viewport = new ViewportNode(scrollOrientation, this.contentState, reverseScrolling, overscrollEffect, onFocus);
        delegate(viewport);
        this.scrollLayout = viewport;
        NestedFlingHandler nestedDispatcher = nestedScrollDispatcher;
        delegate(new NestedScrollNode(this.nestedScrollBridge, nestedDispatcher));
        // The deferred measure node is pointed at the viewport before it is delegated.
        DeferredMeasureNode deferredMeasureNode = new DeferredMeasureNode();
        deferredMeasureNode.target = this.scrollLayout;
        delegate(deferredMeasureNode);
    }

    @Override
    public final void handleDragStart(VelocityValue down) {
        // While detached, a drag start launches nothing. Otherwise the drag task runs in the
        // nested scroll dispatcher's scope.
        if (!isAttached) {
            return;
        }
        AsyncUtils.launch(nestedScrollDispatcher.scope(), null, null, new DragStartTask(down, this, null), 3);
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent event) {
        // Acts only when enabled, for page up or page down, event type 2 and no Ctrl. Everything
        // else returns false and is left for other handlers.
        boolean isEnabled = enabled;
        // page up / page down scroll by one viewport
        if (isEnabled && (KeyCodes.isSame(KeyEvents.keyOf(event), KeyCodes.pageUp)
                || KeyCodes.isSame(ComposeFunctions.keyFromCode(event.getKeyCode()), KeyCodes.pageDown))
                && KeyEvents.typeOf(event) == 2
                && !event.isCtrlPressed()) {
            boolean vertical = this.contentState.orientation == ScrollAxis.Vertical;
            ViewportNode viewport = this.scrollLayout;
            long offset;
            if (vertical) {
                // viewportSize packs the width in the high 32 bits and the height in the low 32.
                // For a 1080 by 1920 viewport this gives 1920, so page down scrolls +1920 and page
                // up -1920.
                int height = (int) (viewport.viewportSize() & 0xffffffffL);
                float amount = KeyCodes.isSame(ComposeFunctions.keyFromCode(event.getKeyCode()), KeyCodes.pageDown) ? height : -(float) height;
                // The offset packs x in the high bits and y in the low bits, so a vertical page
                // sets y and leaves x at 0.
                offset = (long) Float.floatToRawIntBits(0.0F) << 32 | 0xffffffffL & Float.floatToRawIntBits(amount);
            } else {
                int width = (int) (viewport.viewportSize() >> 32);
                long amountBits = Float.floatToRawIntBits(KeyCodes.isSame(ComposeFunctions.keyFromCode(event.getKeyCode()), KeyCodes.pageDown) ? width : -(float) width);
                // Mirrors the vertical case: the signed width goes into x, the high bits, and y
                // stays 0.
                offset = Float.floatToRawIntBits(0.0F) & 0xffffffffL | amountBits << 32;
            }
            AsyncUtils.launch(coroutineScope(), null, null, new PageScrollTask(this, offset, null), 3);
            // The event counts as consumed as soon as the scroll is launched.
            return true;
        }
        return false;
    }

    public final void updateSettings(BringIntoViewConfig overscrollEffect, FlingHandler keyScrollHandler, InteractionSourceRef flingBehavior,
                                     ScrollAxis scrollOrientation, OverscrollRef overscrollType, ScrollableStateRef scrollState,
                                     boolean shouldScrollForward, boolean reverseScrolling) {
        // When the enabled flag flips, the nested bridge follows, and the cached scroll semantics
        // actions are cleared before semantics are invalidated.
        if (enabled != shouldScrollForward) {
            this.nestedScrollBridge.enabled = shouldScrollForward;
            scrollByAction = null;
            scrollByOffsetAction = null;
            ComposeDimens.invalidateSemantics(this);
        }
        if (keyScrollHandler == null) {
            keyScrollHandler = this.defaultHandler;
        }
        ScrollLogic logic = this.contentState;
        boolean resetPointerInput = true;
        boolean changed;
        if (!CompositionUtils.isEqual(logic.scrollState, scrollState)) {
            logic.scrollState = scrollState;
            changed = true;
        } else {
            changed = false;
        }
        logic.overscroll = overscrollType;
        ScrollAxis orientation = logic.orientation;
        if (orientation != scrollOrientation) {
            logic.orientation = scrollOrientation;
            orientation = scrollOrientation;
            changed = true;
        }
        // resetPointerInput is true when the direction reversed. Otherwise it is true only if the
        // scroll state or the orientation changed, so the same state, axis and direction give
        // false.
        if (logic.reverseDirection != reverseScrolling) {
            logic.reverseDirection = reverseScrolling;
        } else {
            resetPointerInput = changed;
        }
        logic.flingBehavior = keyScrollHandler;
        logic.dispatcher = nestedScrollDispatcher;
        ViewportNode viewport = this.scrollLayout;
        viewport.orientation = scrollOrientation;
        viewport.reverseDirection = reverseScrolling;
        viewport.spec = overscrollEffect;
        DragCondition canDrag = DragDefaults.canDragAlways;
        ScrollAxis vertical = ScrollAxis.Vertical;
        // Any axis other than Vertical is passed to updateDrag as Horizontal.
        updateDrag(canDrag, shouldScrollForward, flingBehavior, orientation != vertical ? ScrollAxis.Horizontal : vertical, resetPointerInput);
    }

    @Override
    public final boolean onPreviewKey(KeyEvent event) {
        // Never consumes keys in the preview pass, so they reach handleKeyEvent.
        return false;
    }

    @Override
    public final Object dispatchUserInput(DragDeltaBlock effect, ContinuationRef location) {
        UserInputSource userInputSource = UserInputSource.UserInput;
        ScrollLogic logic = this.contentState;
        Object result = logic.scroll(userInputSource, new UserScrollTask(effect, logic, null), location);
        // Returns the suspension marker when the scroll suspends, and Unit once it has completed.
        if (result == SuspendMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }
}
