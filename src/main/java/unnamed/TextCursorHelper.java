/*
 * Page-wise text segment iterator for accessibility, where one page is the height of the node's
 * bounds in the root. preceding and following turn vertical positions into line indices through
 * the layout result's MultiParagraph, and findLineBoundary turns a line index into a range edge
 * based on direction. Both return null on empty text, on offsets at or past the edge they move
 * toward, or when reading the bounds throws IllegalStateException. node and layoutResult must be
 * set before either method is called.
 */
package unnamed;

import androidx.compose.ui.platform.AccessibilityIterators;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.MultiParagraph;

public final class TextCursorHelper extends AccessibilityIterators.AbstractTextSegmentIterator {
    public static TextCursorHelper instance;
    public static final TextRunDirection rtlDirection;
    public static final TextRunDirection ltrDirection;
    public AccessibleNode node;
    public TextLayoutData layoutResult;

    static {
        rtlDirection = TextRunDirection.Rtl;
        ltrDirection = TextRunDirection.Ltr;
    }

    // Returns the line's start offset when the direction differs from the paragraph direction, else its last offset.
    public final int findLineBoundary(int offset, TextRunDirection direction) {
        int lineIndex = layoutResult.getLineStart(offset);
        TextRunDirection lineDir = layoutResult.getParagraphDirection(lineIndex);

        return direction != lineDir
                ? layoutResult.getLineStart(offset)
                : layoutResult.getMultiParagraph().getLineEnd(offset, false) - 1;
    }

    /**
     * Returns the range from the start of the line one page above up to the clamped offset.
     */
    @Override
    public final int[] preceding(int offset) {
        CharSequence text = getText();
        if (text.length() <= 0 || offset <= 0) {
            return null;
        }

        // Height of the node's bounds, used as the page height.
        int horizontalMargin;
        try {
            Rect rect = node.getBoundsInRoot();
            horizontalMargin = Math.round(rect.getBottom() - rect.getTop());
        } catch (IllegalStateException ex) {
            return null;
        }

        // Clamps the offset to the text length; for example, offset 150 in a 100-character text
        // becomes 100.
        int maxOffset = getText().length();
        if (maxOffset > offset) {
            maxOffset = offset;
        }

        int cursorY = layoutResult.getMultiParagraph().getLineForOffset(maxOffset);
        // Subtracts one page from the current line's top; for example, a top of 900 with a height
        // of 400 targets 500.
        float targetTop = layoutResult.getMultiParagraph().getLineTop(cursorY) - horizontalMargin;

        int cursorX;
        // A target at or above zero falls back to the first line.
        if (targetTop > 0.0F) {
            cursorX = layoutResult.getMultiParagraph().getLineForVerticalPosition(targetTop);
        } else {
            cursorX = 0;
        }

        // At the very end of the text, when the page line lies above the cursor's line, start one
        // line lower.
        if (maxOffset == getText().length() && cursorX < cursorY) {
            cursorX++;
        }

        // Range from the line one page above up to the current offset.
        int[] convertedLine = getRange(findLineBoundary(cursorX, rtlDirection), maxOffset);
        return convertedLine;
    }

    @Override
    public final int[] following(int offset) {
        CharSequence text = getText();
        if (text.length() <= 0 || offset >= getText().length()) {
            return null;
        }

        int horizontalMargin;
        try {
            Rect rect = node.getBoundsInRoot();
            horizontalMargin = Math.round(rect.getBottom() - rect.getTop());
        } catch (IllegalStateException ex) {
            return null;
        }

        // Negative offsets are clamped to 0.
        int maxOffset = offset;
        if (offset <= 0) {
            maxOffset = 0;
        }

        int lineIndex = layoutResult.getMultiParagraph().getLineForOffset(maxOffset);
        // Adds one page height to the current line's top.
        float startX = layoutResult.getMultiParagraph().getLineTop(lineIndex) + horizontalMargin;
        MultiParagraph lines = layoutResult.getMultiParagraph();
        float midX = lines.getLineTop(lines.getLineCount() - 1);

        int cursorX;
        // A target at or below the last line's top uses the line count, which the decrement below
        // turns into the last line; for example, 10 lines gives 9.
        if (startX < midX) {
            cursorX = layoutResult.getMultiParagraph().getLineForVerticalPosition(startX);
        } else {
            cursorX = layoutResult.getMultiParagraph().getLineCount();
        }

        --cursorX;

        // Adds 1 because the range end is exclusive of the boundary offset.
        return getRange(maxOffset, findLineBoundary(cursorX, ltrDirection) + 1);
    }
}
