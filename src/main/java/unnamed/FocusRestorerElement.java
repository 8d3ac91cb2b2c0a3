package unnamed;

final class FocusRestorerElement extends NodeElement {
    public final ContextOptions fallback;

    public FocusRestorerElement(ContextOptions contextOptions) {
        this.fallback = contextOptions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality depends only on fallback, and hashCode must follow the same field.
        if (!(obj instanceof FocusRestorerElement) || !ObjectUtils.areEqual(this.fallback, ((FocusRestorerElement) obj).fallback)) {
            return false;
        }
        return true;
    }

    @Override
    public final BaseSessionComponent createNode() {
        // Nodes are created with the element's fallback. updateNode copies a new fallback onto an
        // existing node instead of recreating it.
        return new FocusRestoreNode(this.fallback);
    }

    @Override
    public final void updateNode(BaseSessionComponent baseSessionComponent) {
        ((FocusRestoreNode) baseSessionComponent).fallback = this.fallback;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this requires fallback to be non-null.
        return this.fallback.hashCode();
    }

    @Override
    public final String toString() {
        return "FocusRestorerElement(fallback=" + this.fallback + ')';
    }
}
