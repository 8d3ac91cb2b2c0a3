/*
 * Zero-argument supplier bound to a ScrollKeyHandlerNode, where the id byte chooses what it
 * returns. Id 0 returns the owner's pending scroll key. Any other id looks up the focus target
 * currently focused within the owner's measurePolicy focus node, and returns null when none is
 * found.
 */
package unnamed;

public final class FocusCandidateProvider implements NoArgAction {
    public final byte id;
    public final ScrollKeyHandlerNode owner;

    public FocusCandidateProvider(ScrollKeyHandlerNode scrollKeyHandlerNode, byte b) {
        this.id = b;
        this.owner = scrollKeyHandlerNode;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return this.owner.pendingScrollKey;
            default:
                FocusNode focusTarget = this.owner.measurePolicy;
                // A detached node yields null without querying its focus state.
                boolean isAttached = ((BaseSessionComponent) focusTarget).node.isAttached;
                FocusRequestTarget currentFocusedTarget = null;
                if (isAttached) {
                    FocusState2 currentFocusState = focusTarget.focusState();
                    if (currentFocusState.getHasFocus()) {
                        // When the node itself is focused, the search starts from it. When focus
                        // sits on a descendant, the owner view's active focus node is searched
                        // instead, with this node's root passed in.
                        if (currentFocusState.isFocused()) {
                            currentFocusedTarget = focusTarget.findFocusTarget(null);
                        } else {
                            FocusNode currentFocusedNode = ((FocusCoordinator) ((HostView) BaseRecord.findOwner(focusTarget)).getFocusOwner()).activeNode();
                            if (currentFocusedNode != null) {
                                currentFocusedTarget = currentFocusedNode.findFocusTarget(BaseRecord.rootOf(focusTarget));
                            }
                        }
                    }
                }
                return currentFocusedTarget;
        }
    }
}
