package unnamed;

import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.layout.LayoutCoordinates;

/**
 * Immutable holder for one scroll capture candidate: its node, nesting depth, viewport bounds in
 * window space and layout coordinates.
 */
public final class ScrollCaptureCandidate {
    public final SemanticsNode node;
    public final int depth;
    public final IntRect viewportBoundsInWindow;
    public final LayoutCoordinates coordinates;

    public ScrollCaptureCandidate(SemanticsNode scrollNode, int depth, IntRect mediaFormat2, LayoutCoordinates coordinates) {
        this.node = scrollNode;
        this.depth = depth;
        this.viewportBoundsInWindow = mediaFormat2;
        this.coordinates = coordinates;
    }

    @Override
    public final String toString() {
        return "ScrollCaptureCandidate(node=" + this.node + ", depth=" + this.depth + ", viewportBoundsInWindow=" + this.viewportBoundsInWindow + ", coordinates=" + this.coordinates + ')';
    }
}
