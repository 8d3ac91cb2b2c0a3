package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Handles a focus request for a view hosted inside a compose node. Kind 0 checks whether the view
 * has focus and, if not, asks Android to move focus into it in the requested direction. It hints
 * with the currently focused compose node's bounds, moved into the view's own coordinates. When
 * the view refuses focus, the request is marked consumed. Any other kind only looks up the view.
 */
public final class FocusScrollAction implements ValueAction {

    public final byte kind;
    public final FocusInteropNode rootNode;


    public FocusScrollAction(FocusInteropNode node, byte kind) {
        this.kind = kind;
        this.rootNode = node;
    }

    @Override
    public Object invoke(Object value) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        FocusInteropNode rootNode = this.rootNode;
        FocusRequest state = (FocusRequest) value;
        switch (kind) {
            case 0: {
                View view = FloatUtils.findView(rootNode);
                // Acts only when neither the view nor any descendant already has focus.
                if (!view.isFocused() && !view.hasFocus()) {
                    ComposeOwnerView owner = (ComposeOwnerView) BaseRecord.ownerOf(rootNode);
                    FocusDispatcher focusManager = owner.getFocusOwner();
                    View focusedView = CollapsibleSection.findContainer(rootNode);
                    int nodeIndex = state.position;
                    // Converts the request's position into an Android focus direction; the result
                    // may be null.
                    Integer direction = FocusDirections.toViewDirection(nodeIndex);

                    int[] containerLocationInWindow = new int[2];
                    // Both screen positions are read so that rectangles can be moved from the
                    // container's space into the view's.
                    focusedView.getLocationOnScreen(containerLocationInWindow);

                    int containerLeft = containerLocationInWindow[0];
                    int containerTop = containerLocationInWindow[1];

                    int[] viewLocationInWindow = new int[2];
                    view.getLocationOnScreen(viewLocationInWindow);
                    int viewLeft = viewLocationInWindow[0];
                    int viewTop = viewLocationInWindow[1];

                    FocusTarget node = BackgroundModifier.findFocusedNode(((FocusDispatcherImpl) focusManager).rootFocusNode);
                    BoundsRect bounds = null;
                    if (node != null) {
                        bounds = BackgroundModifier.toBounds(node);
                    }
                    // bounds are moved from the container's screen position into the view's
                    if (!FocusDirections.requestViewFocus(view, direction, bounds == null ? null : new Rect(((int) bounds.left) + containerLeft - viewLeft, ((int) bounds.top) + containerTop - viewTop, containerLeft + ((int) bounds.right) - viewLeft, containerTop + ((int) bounds.bottom) - viewTop))) {
                        // When the view does not take focus, the request is marked consumed.
                        state.consumed = true;
                    }
                }
                break;
            }
            default: {
                FloatUtils.findView(rootNode);
                break;
            }
        }

        return unit;
    }

}
