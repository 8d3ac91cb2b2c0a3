/*
 * A modifier element that carries one DispatchLambda into a BoundNode. create builds a node
 * holding the target, and update overwrites the node's target and then invalidates the node.
 * Equality and hash depend only on that target.
 */
package unnamed;

public final class BoundModifierElement extends ModifierNodeElement {
    public final DispatchLambda target;

    public BoundModifierElement(final DispatchLambda target) {
        this.target = target;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BoundModifierElement)) {
            return false;
        }
        final BoundModifierElement boundModifierElement = (BoundModifierElement)other;
        // This is a reference comparison. Two distinct lambda instances make the elements unequal
        // even when they behave alike.
        return this.target == boundModifierElement.target;
    }

    @Override
    public final ModifierNode create() {
        final BoundNode boundNode = new BoundNode();
        boundNode.target = this.target;
        return boundNode;
    }

    @Override
    public final void update(final ModifierNode node) {
        final BoundNode boundNode = (BoundNode) node;
        boundNode.target = this.target;
        // The node is invalidated after every update, even when the new target is the same
        // instance.
        ComposeDimens.invalidateNode(boundNode);
    }

    @Override
    public final int hashCode() {
        return this.target.hashCode();
    }
}
