/*
 * Runs one deferred layout step for a node, chosen by a byte fixed at construction, and always
 * returns Unit. Measuring reuses the constraints stored on the node. Placing children runs in
 * phases around the placer call: it resets each child's order and placed state, lets the placer
 * run, then compares old and new place orders to invalidate ordering and mark children left
 * unplaced. Placing the node itself picks a placement scope from the parent or the owning host
 * view, then places with a layer, a layer block or neither.
 */
package unnamed;

// kind 0 measures the node, kind 1 places its children, any other kind places the node itself.
public final class DeferredLayoutAction implements Function0 {
    /**
     * Selects the switch branch in invoke; any value other than 0 or 1 takes the self-placement
     * path.
     */
    public final byte kind;
    /**
     * Its owner field supplies the layout state that every branch works on.
     */
    public final OwnerFlags node;

    public DeferredLayoutAction(OwnerFlags node, byte kind) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Object unit = Unit.INSTANCE;
        OwnerFlags node = this.node;
        Placement placement;
        switch(kind) {
            case 0: {
                LayoutState state = node.owner;
                state.getLayoutState().measure(node.constraints);
                return unit;
            }
            case 1: {
                LayoutState state = node.owner;
                // The counter restarts at 0 before the placer runs, so order numbers handed out in
                // this pass do not carry on from the last one.
                state.nextPlaceOrder = 0;
                LayoutNodeHolder layoutNode = state.layoutNode;
                NodeList children = layoutNode.getChildren();
                Object[] items = children.items;
                int count = children.size;
                for(int index = 0; index < count; ++index) {
                    OwnerFlags childFlags = ((LayoutNodeHolder)items[index]).layoutState.measureFlags;
                    // The old order is kept for the comparison after place(), and the new order is
                    // set to Integer.MAX_VALUE as a marker for "not placed in this pass", which is
                    // tested again further down.
                    childFlags.previousPlaceOrder = childFlags.placeOrder;
                    childFlags.placeOrder = 0x7FFFFFFF;
                    childFlags.placed = false;
                    // Only children measured in a layout block revert to NotUsed; other measuredBy
                    // values are left as they are.
                    if(childFlags.measuredBy == LayoutType.InLayoutBlock) {
                        childFlags.measuredBy = LayoutType.NotUsed;
                    }
                }

                NodeList children1 = layoutNode.getChildren();
                Object[] items1 = children1.items;
                int count1 = children1.size;
                for(int index = 0; index < count1; ++index) {
                    ((LayoutNodeHolder)items1[index]).layoutState.measureFlags.measureState.current = false;
                }

                // When the node is placing, the same flag is set on each child's inner chain only
                // for the length of the place() call, and cleared in the same way afterwards.
                if(node.getInner().placing) {
                    NodeArrayList list = (NodeArrayList)layoutNode.getChildList();
                    int listSize = ((NodeList)list.source).size;
                    for(int index = 0; index < listSize; ++index) {
                        ((LayoutNodeHolder)list.get(index)).chain.inner.placing = true;
                    }
                }

                node.getInner().getPlacer().place();
                if(node.getInner().placing) {
                    NodeArrayList list1 = (NodeArrayList)layoutNode.getChildList();
                    int listSize1 = ((NodeList)list1.source).size;
                    for(int index = 0; index < listSize1; ++index) {
                        ((LayoutNodeHolder)list1.get(index)).chain.inner.placing = false;
                    }
                }

                NodeList children2 = layoutNode.getChildren();
                Object[] items2 = children2.items;
                int count2 = children2.size;
                for(int index = 0; index < count2; ++index) {
                    LayoutNodeHolder child = (LayoutNodeHolder)items2[index];
                    OwnerFlags childFlags = child.layoutState.measureFlags;
                    // The order from child.getPlaceOrder() is compared with the saved one; for
                    // example, previous 2 against 0x7FFFFFFF means the child was skipped this
                    // pass, so order and layers are invalidated and the child is marked not
                    // placed.
                    if(childFlags.previousPlaceOrder != child.getPlaceOrder()) {
                        layoutNode.invalidateOrder();
                        layoutNode.invalidateLayers();
                        if(child.getPlaceOrder() == 0x7FFFFFFF) {
                            if(child.layoutState.lookahead || ListUtils4.needsLookahead(child)) {
                                LookaheadFlags lookaheadFlags = child.layoutState.lookaheadFlags;
                                // Acts as a null check and throws NullPointerException if the
                                // child has no lookahead flags.
                                lookaheadFlags.getClass();
                                lookaheadFlags.setPlaced(false);
                            }

                            child.layoutState.measureFlags.markNotPlaced();
                        }
                    }
                }

                NodeList children3 = layoutNode.getChildren();
                Object[] items3 = children3.items;
                int count3 = children3.size;
                for(int index = 0; index < count3; ++index) {
                    MeasureState measureState = ((LayoutNodeHolder)items3[index]).layoutState.measureFlags.measureState;
                    // Snapshots this pass's current flag so the next pass can compare against it.
                    measureState.previous = measureState.current;
                }

                return unit;
            }
            default: {
                LayoutState state = node.owner;
                // With no parent, the owner is cast to HostView to get its placement scope, and
                // that cast fails with ClassCastException for any other owner type.
                Parent parent = state.getLayoutState().parent;
                if(parent != null) {
                    placement = parent.placement;
                }
                else {
                    AdaptiveStrings owner = NodeOwners.getOwner(state.layoutNode);
                    Placement ownerPlacement = ((HostView)owner).getPlacementScope();
                    placement = ownerPlacement;
                }

                ValueAction layerBlock = node.layerBlock;
                Layer layer = node.layer;
                // Three cases: a layer uses placeWithLayer, and otherwise v0 receives the layer
                // block, which is null when none is set. In every case the position is offset by
                // the placeable's q through OffsetValue.add.
                if(layer != null) {
                    LayoutCoordinator coordinator = state.getLayoutState();
                    long position = node.position;
                    float zIndex = node.zIndex;
                    // The scope is attached to the placeable before the placement call in each of
                    // the three cases.
                    placement.attach(coordinator);
                    coordinator.placeWithLayer(OffsetValue.add(position, coordinator.q), zIndex, layer);
                }
                else if(layerBlock == null) {
                    Placeable placeable = state.getLayoutState();
                    long position = node.position;
                    float zIndex = node.zIndex;
                    placement.attach(placeable);
                    placeable.v0(OffsetValue.add(position, placeable.q), zIndex, null);
                }
                else {
                    Placeable placeable = state.getLayoutState();
                    long position = node.position;
                    float zIndex = node.zIndex;
                    placement.attach(placeable);
                    placeable.v0(OffsetValue.add(position, placeable.q), zIndex, layerBlock);
                }

                return unit;
            }
        }
    }
}
