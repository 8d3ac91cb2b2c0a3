/*
 * Computes a popup menu's vertical position from an anchor: the anchor's top plus the
 * anchor-aligned offset, minus the menu-aligned offset. Equality and hashing depend on the two
 * alignments.
 */
package unnamed;

public final class VerticalMenuPositionProvider implements PositionProvider {
    public final VerticalBias menuAlignment;
    public final VerticalBias anchorAlignment;

    public VerticalMenuPositionProvider(VerticalBias menuAlignment, VerticalBias anchorAlignment) {
        this.menuAlignment = menuAlignment;
        this.anchorAlignment = anchorAlignment;
    }

    @Override
    public final int calculatePosition(MediaFormat2 anchorBounds, long windowSize, int popupHeight) {
        // The popup could potentially be partially off screen. That is acceptable.
        int anchorHeight = anchorBounds.getHeight();
        // For example, a top of 100, an anchor offset of 40 and a menu offset of 10 give 130, so
        // the menu's aligned point lands on the anchor's aligned point.
        int anchorAlignedY = this.anchorAlignment.align(0, anchorHeight);
        int menuAlignedY = this.menuAlignment.align(0, popupHeight);
        return anchorBounds.top + anchorAlignedY + -menuAlignedY;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof VerticalMenuPositionProvider)) {
            return false;
        } else {
            VerticalMenuPositionProvider other = (VerticalMenuPositionProvider) o;
            return this.menuAlignment.equals(other.menuAlignment) && this.anchorAlignment.equals(other.anchorAlignment);
        }
    }

    @Override
    public final int hashCode() {
        // Combines only the two bias floats, using the usual multiplier of 31.
        return Float.hashCode(this.menuAlignment.bias) * 31 + Float.hashCode(this.anchorAlignment.bias);
    }

    @Override
    public final String toString() {
        return "Vertical(menuAlignment=" + this.menuAlignment + ", anchorAlignment=" + this.anchorAlignment + ')';
    }
}
