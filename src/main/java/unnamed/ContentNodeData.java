/*
 * Describes a text node's inputs, compared and hashed to decide whether a TextContentNode must
 * change; create builds a new node and update refreshes an existing one in place. update pushes
 * text, layout parameters and callbacks into the node and passes what changed to applyChanges.
 */
package unnamed;

import java.util.List;

public final class ContentNodeData extends NodeElement {
    public final AnnotatedStringParser text;
    public final TextStyle style;
    public final FontLoader layout;
    public final ValueAction onClick;
    public final int maxLines;
    public final boolean softWrap;
    public final int minLines;
    public final int overflowLines;
    public final List items;
    public final ValueAction onLongClick;
    /**
     * options is handed to the node but takes no part in equals or hashCode.
     */
    public final ColorSource options;
    public final ValueAction onLinkClick;

    public ContentNodeData(AnnotatedStringParser annotatedStringParser, TextStyle textStyle, FontLoader fontLoader, ValueAction valueAction, int i, boolean z, int i2, int i3, List list, ValueAction valueAction2, ColorSource colorSource, ValueAction valueAction3) {
        this.text = annotatedStringParser;
        this.style = textStyle;
        this.layout = fontLoader;
        this.onClick = valueAction;
        this.maxLines = i;
        this.softWrap = z;
        this.minLines = i2;
        this.overflowLines = i3;
        this.items = list;
        this.onLongClick = valueAction2;
        this.options = colorSource;
        this.onLinkClick = valueAction3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ContentNodeData) {
                ContentNodeData contentNodeData = (ContentNodeData) obj;
                // Text, style, items and layout are compared with Intrinsics.m, while the three
                // callbacks are compared by reference, so an equal but distinct lambda counts as a
                // change.
                if (Intrinsics.m(this.text, contentNodeData.text) && Intrinsics.m(this.style, contentNodeData.style) && Intrinsics.m(this.items, contentNodeData.items) && Intrinsics.m(this.layout, contentNodeData.layout) && this.onClick == contentNodeData.onClick && this.onLinkClick == contentNodeData.onLinkClick && this.maxLines == contentNodeData.maxLines && this.softWrap == contentNodeData.softWrap && this.minLines == contentNodeData.minLines && this.overflowLines == contentNodeData.overflowLines && this.onLongClick == contentNodeData.onLongClick) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in a fixed order with multiplier 31, and each nullable field
        // contributes 0 when null.
        int i = this.text.hashCode() * 31;
        int f = HashUtils.hashObject(this.style, i, 31);
        int i1 = (this.layout.hashCode() + f) * 31;
        ValueAction click = this.onClick;
        int i2 = (i1 + (click != null ? click.hashCode() : 0)) * 31;
        int i3 = ((HashUtils.hashBoolean(CrashReporter.hashInt(this.maxLines, i2, 31), 31, this.softWrap) + this.minLines) * 31 + this.overflowLines) * 31;
        List list = this.items;
        int i5 = (i3 + (list != null ? list.hashCode() : 0)) * 31;
        ValueAction longClick = this.onLongClick;
        // 29791 is 31 cubed, so linkClick's hash lands three multiplier steps after longClick's
        // rather than one.
        int i6 = (i5 + (longClick != null ? longClick.hashCode() : 0)) * 29791;
        ValueAction linkClick = this.onLinkClick;
        return i6 + (linkClick != null ? linkClick.hashCode() : 0);
    }

    @Override
    public final BaseSessionComponent create() {
        // The slot between onLongClick and options always receives null here, matching the null
        // that update passes to updateCallbacks.
        return new TextContentNode(this.text, this.style, this.layout, this.onClick, this.maxLines, this.softWrap, this.minLines, this.overflowLines, this.items, this.onLongClick, null, this.options, this.onLinkClick);
    }

    @Override
    public final void update(BaseSessionComponent node) {
        TextContentNode textContentNode = (TextContentNode) node;
        TextStyle textStyle = textContentNode.style;
        boolean styleChanged;
        // styleChanged is false for the same style object; for different objects it is true unless
        // the two styles' a values satisfy b.
        if (this.style != textStyle) {
            styleChanged = !this.style.a.b(textStyle.a);
        } else {
            this.style.getClass();
            styleChanged = false;
        }
        // All four update calls run every time, since each is evaluated before applyChanges even
        // when an earlier one already reported a change.
        boolean textChanged = textContentNode.updateText(this.text);
        boolean layoutChanged = textContentNode.updateLayout(this.style, this.items, this.overflowLines, this.minLines, this.softWrap, this.layout, this.maxLines, this.options);
        textContentNode.applyChanges(styleChanged, textChanged, layoutChanged, textContentNode.updateCallbacks(this.onClick, this.onLongClick, null, this.onLinkClick));
    }
}
