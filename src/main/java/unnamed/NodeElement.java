/*
 * Describes a modifier node by a kind and a callback. create builds a CallbackNode from them, and
 * update copies both onto an existing node, then invalidates it. Two elements are equal when the
 * kind is the same instance and the callbacks are equal. hashCode combines the same two values, so
 * equal elements hash alike.
 */
package unnamed;

public final class NodeElement extends ModifierNodeElement {

    public final NodeKind type;
    public final Function0 callback;

    public NodeElement(NodeKind type, Function0 callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof NodeElement)) {
            return false;
        }

        NodeElement other = (NodeElement) obj;

        if (this.type != other.type) {
            return false;
        }

        return this.callback.equals(other.callback);
    }

    @Override
    public final BaseSessionComponent create() {
        return new CallbackNode(this.type, this.callback);
    }

    @Override
    public final void update(BaseSessionComponent node) {
        CallbackNode callbackNode = (CallbackNode) node;

        callbackNode.type = this.type;
        callbackNode.callback = this.callback;

        Constants.invalidate(callbackNode);
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode() + (this.type.hashCode() * 31);
    }
}
