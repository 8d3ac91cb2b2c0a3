/*
 * Modifier element that creates and updates a StylusHoverIconNode always using the fixed
 * PointerIcons.HOVER_ICON, so elements differ only in their touch bounds expansion. Equality, hash
 * and text also depend on the expansion alone, with the icon and a false override flag as
 * constants.
 */
package unnamed;

public final class StylusHoverIconElement extends NodeElement {
    public final TouchBoundsExpansion expansion;

    public StylusHoverIconElement(TouchBoundsExpansion expansion) {
        this.expansion = expansion;
    }

    @Override
    public final ElementNode create() {
        return new StylusHoverIconNode(PointerIcons.HOVER_ICON, this.expansion);
    }

    @Override
    public final void update(ElementNode node) {
        HoverIconNodeBase hoverIconNodeBase = (StylusHoverIconNode) node;
        HoverIcon pointerIcon = PointerIcons.HOVER_ICON;
        // The icon is replaced only when it differs, and onIconChanged runs only if the node is
        // attached; a detached node just stores the new icon.
        if (!Equality.areEqual(hoverIconNodeBase.icon, pointerIcon)) {
            hoverIconNodeBase.icon = pointerIcon;
            if (hoverIconNodeBase.attached) {
                hoverIconNodeBase.onIconChanged();
            }
        }
        // touchBounds is assigned on every update, even when unchanged, and may be null.
        hoverIconNodeBase.touchBounds = this.expansion;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StylusHoverIconElement)) {
            return false;
        }
        StylusHoverIconElement other2 = (StylusHoverIconElement) other;
        HoverIcon pointerIcon = PointerIcons.HOVER_ICON;
        // Both sides of the icon comparison are the same constant, so equality rests on the
        // expansion, which may be null on both sides.
        return pointerIcon.equals(pointerIcon) && Equality.areEqual(this.expansion, other2.expansion);
    }

    @Override
    public final int hashCode() {
        // Starts from a fixed seed mixed by HashMix with a false flag, then adds the expansion's
        // hash, or 0 when it is null.
        int hashCode = HashMix.withBoolean(1022 * 31, 31, false);
        TouchBoundsExpansion touchBoundsExpansion = this.expansion;
        return hashCode + (touchBoundsExpansion != null ? touchBoundsExpansion.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // overrideDescendants is always printed as false, matching the constant used in the hash.
        return "StylusHoverIconModifierElement(icon=" + PointerIcons.HOVER_ICON + ", overrideDescendants=false, touchBoundsExpansion=" + this.expansion + ')';
    }
}
