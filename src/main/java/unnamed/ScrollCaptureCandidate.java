/*
 * Immutable holder pairing a scroll node with its depth, its viewport bounds in the window and its
 * coordinates. It has no equality override, so instances compare by identity, and toString lists
 * all four fields.
 */
package unnamed;


public final class ScrollCaptureCandidate {
    public final ScrollNode node;
    public final int depth;
    public final MediaFormat2 viewportBoundsInWindow;
    public final Coordinates coordinates;

    public ScrollCaptureCandidate(ScrollNode scrollNode, int depth, MediaFormat2 mediaFormat2, Coordinates coordinates) {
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
