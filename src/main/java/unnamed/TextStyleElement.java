/*
 * create builds a fresh StyleBoxNode from the three values, and equals and hashCode use the same
 * three fields that update compares.
 */
package unnamed;

// Modifier element holding a text style, an alignment and a line limit. An
// update with equal values leaves the node as it is; otherwise the node gets
// the new values, re-resolves its style and requests a layout.
final class TextStyleElement extends ModifierNodeElement {

    public final TextStyle style;

    public final byte alignment;

    public final int lineLimit;

    public TextStyleElement(TextStyle style, int alignment, int lineLimit) {
        this.style = style;
        // The alignment is narrowed to a byte, so values outside -128..127 wrap: 300 is stored as
        // 44.
        this.alignment = (byte) alignment;
        this.lineLimit = lineLimit;
    }

    @Override
    public final BaseSessionComponent create() {
        StyleBoxNode node = new StyleBoxNode();
        node.inputStyle = this.style;
        node.minValue = this.alignment;
        node.maxValue = this.lineLimit;
        // Resolved bounds start at -1 in a new node; update does not change them.
        node.resolvedMin = -1;
        node.resolvedMax = -1;
        return node;
    }

    @Override
    public final void update(BaseSessionComponent node) {
        StyleBoxNode node2 = (StyleBoxNode) node;
        TextStyle style = this.style;
        if (Intrinsics.areEqual(node2.inputStyle, style)
                && node2.minValue == this.alignment
                && node2.maxValue == this.lineLimit) {
            return;
        }
        node2.inputStyle = style;
        node2.minValue = this.alignment;
        node2.maxValue = this.lineLimit;
        // The style is resolved against the owning node's context before needsResolve is set and
        // layout is requested, so the node already holds the new style when layout runs.
        node2.resolvedStyle =
                ContextMenuItem.resolve(style, BaseRecord.ownerOf(node2).context);
        node2.needsResolve = true;
        RangeUtils.requestLayout(node2);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TextStyleElement)) return false;
        TextStyleElement otherElement = (TextStyleElement) other;
        if (Intrinsics.areEqual(this.style, otherElement.style)
                && this.alignment == otherElement.alignment
                && this.lineLimit == otherElement.lineLimit) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = this.style.hashCode();
        // The hash folds style, alignment and lineLimit with multiplier 31: style hash 1,
        // alignment 2 and limit 3 give (2+31)*31+3 = 1026.
        return this.lineLimit + ((this.alignment + (hash * 31)) * 31);
    }
}
