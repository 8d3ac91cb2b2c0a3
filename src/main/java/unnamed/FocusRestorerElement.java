/*
 * Compose modifier element that carries a fallback focus requester into a FocusRestorerNode. The
 * framework calls create for a new node and update to push a new fallback into an existing one. It
 * compares elements with equals and hashCode, and both look only at fallback.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ModifierNodeElement;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRestorerNode;

final class FocusRestorerElement extends ModifierNodeElement {
    public final FocusRequester fallback;

    public FocusRestorerElement(FocusRequester contextOptions) {
        this.fallback = contextOptions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FocusRestorerElement) || !ObjectUtils.areEqual(this.fallback, ((FocusRestorerElement) obj).fallback)) {
            return false;
        }
        return true;
    }

    @Override
    public final Modifier.Node create() {
        return new FocusRestorerNode(this.fallback);
    }

    @Override
    public final void update(Modifier.Node baseSessionComponent) {
        ((FocusRestorerNode) baseSessionComponent).setFallback(this.fallback);
    }

    @Override
    public final int hashCode() {
        return this.fallback.hashCode();
    }

    @Override
    public final String toString() {
        return "FocusRestorerElement(fallback=" + this.fallback + ')';
    }
}
