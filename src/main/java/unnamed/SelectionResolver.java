/*
 * Turns a selection gesture input into selection bounds according to the variant byte. Variant 0
 * uses raw offsets, 1 snaps to word boundaries and 2 snaps to paragraph boundaries. Any other
 * value moves only the dragged handle away from the previous selection. If that move leaves the
 * selection collapsed within a single selectable, this mode widens it by one character beside the
 * cursor.
 */
package unnamed;

public final class SelectionResolver {
    public final byte variant;

    public SelectionResolver(byte b) {
        this.variant = b;
    }

    public final SelectionBounds resolve(SelectionInput selectionInput) {
        byte b = this.variant;
        // crossed stays false unless the previous selection was itself crossed, and it is read
        // only by the mid-text widening branch.
        boolean crossed = false;
        switch (b) {
            case 0:
                // The start is anchored at the start info's raw start offset and the end at the
                // end info's raw end offset. The bounds are crossed only when the input reports
                // CROSSED.
                TextPoint startPoint = selectionInput.startInfo().anchorFor(selectionInput.startInfo().rawStartOffset);
                TextPoint endPoint = selectionInput.endInfo().anchorFor(selectionInput.endInfo().rawEndOffset);
                boolean z = selectionInput.crossStatus() == CrossingState.CROSSED;
                return new SelectionBounds(startPoint, endPoint, z);
            case 1:
                return AppHelpers2.snapToBoundary(selectionInput, Boxing.WORD_BOUNDARY);
            case 2:
                return AppHelpers2.snapToBoundary(selectionInput, Boxing.PARAGRAPH_BOUNDARY);
            default:
                // With no previous selection, this falls back to the same word snapping that
                // variant 1 uses.
                SelectionBounds selectionBounds = selectionInput.previousSelection();
                if (selectionBounds == null) {
                    selectionBounds = AppHelpers2.snapToBoundary(selectionInput, Boxing.WORD_BOUNDARY);
                } else {
                    TextPoint start = selectionBounds.start;
                    TextPoint end = selectionBounds.end;
                    TextPoint previousPoint;
                    TextPoint movedPoint;
                    // Only the handle being dragged is resolved again; the other handle keeps its
                    // previous point.
                    if (selectionInput.isStartHandle()) {
                        previousPoint = start;
                        movedPoint = AppHelpers2.resolveCursorPosition(selectionInput, selectionInput.startInfo(), start);
                        start = movedPoint;
                    } else {
                        previousPoint = end;
                        movedPoint = AppHelpers2.resolveCursorPosition(selectionInput, selectionInput.endInfo(), end);
                        end = movedPoint;
                    }
                    // If the dragged handle resolves to the same point as before, the previous
                    // selection is returned unchanged.
                    if (!Equality.areEqual(movedPoint, previousPoint)) {
                        // Crossed when the input reports CROSSED, or when it reports COLLAPSED and
                        // the start offset now exceeds the end offset. For example, COLLAPSED with
                        // start 7 and end 4 counts as crossed.
                        boolean handlesCrossed = selectionInput.crossStatus() == CrossingState.CROSSED || (selectionInput.crossStatus() == CrossingState.COLLAPSED && start.offset > end.offset);
                        selectionBounds = new SelectionBounds(start, end, handlesCrossed);
                        TextPoint newStart = selectionBounds.start;
                        TextPoint newEnd = selectionBounds.end;
                        boolean collapsed;
                        // Inside one selectable, collapsed means equal offsets. Across
                        // selectables, when crossed, the start must be at offset 0 and the end at
                        // the last info's text length; when not crossed, the roles swap. The
                        // forEachInfo closure then decides through a box that starts true.
                        if (newStart.selectableId == newEnd.selectableId) {
                            collapsed = newStart.offset == newEnd.offset;
                        } else {
                            boolean z3 = selectionBounds.handlesCrossed;
                            if ((z3 ? newStart : newEnd).offset == 0) {
                                TextPoint other = z3 ? newEnd : newStart;
                                if (selectionInput.lastInfo().layout.input.text.value.length() == other.offset) {
                                    BooleanBox booleanBox = new BooleanBox();
                                    booleanBox.element = true;
                                    selectionInput.forEachInfo(new ClosureAction(booleanBox, (byte) 2));
                                    collapsed = booleanBox.element;
                                } else {
                                    collapsed = false;
                                }
                            } else {
                                collapsed = false;
                            }
                        }
                        // A collapsed selection is widened by one character next to the cursor.
                        if (collapsed) {
                            String str = selectionInput.currentInfo().layout.input.text.value;
                            // Widening needs at most one selectable, a previous selection and
                            // non-empty current text; otherwise the collapsed bounds are returned
                            // as they are.
                            if (selectionInput.size() <= 1 && selectionInput.previousSelection() != null && str.length() != 0) {
                                TextCursorState c = selectionInput.currentInfo();
                                String str2 = c.layout.input.text.value;
                                int i = c.rawStartOffset;
                                int length = str2.length();
                                // At offset 0 the only room is forward, so the dragged handle
                                // moves to the next character offset. crossed is set true for the
                                // start handle and false for the end handle. For example, in "abc"
                                // the start moves to 1 while the end stays at 0.
                                if (i == 0) {
                                    int h = NowPlayingUtils.nextCharOffset(0, str2);
                                    if (selectionInput.isStartHandle()) {
                                        selectionBounds = SelectionBounds.copy(selectionBounds, AppHelpers2.relocateRange(newStart, c, h), null, true, 2);
                                    } else {
                                        selectionBounds = SelectionBounds.copy(selectionBounds, null, AppHelpers2.relocateRange(newEnd, c, h), false, 1);
                                    }
                                } else if (i == length) {
                                    int i2 = NowPlayingUtils.previousCharOffset(length, str2);
                                    if (selectionInput.isStartHandle()) {
                                        selectionBounds = SelectionBounds.copy(selectionBounds, AppHelpers2.relocateRange(newStart, c, i2), null, false, 2);
                                    } else {
                                        selectionBounds = SelectionBounds.copy(selectionBounds, null, AppHelpers2.relocateRange(newEnd, c, i2), true, 1);
                                    }
                                } else {
                                    // Mid-text, the direction depends on the start handle XOR a
                                    // crossed previous selection. A start handle on an uncrossed
                                    // selection moves back and an end handle moves forward, while
                                    // a crossed previous selection reverses both. The new bounds
                                    // keep that crossed value.
                                    SelectionBounds e2 = selectionInput.previousSelection();
                                    if (e2 != null && e2.handlesCrossed) {
                                        crossed = true;
                                    }
                                    int i3 = (selectionInput.isStartHandle() ^ crossed) ? NowPlayingUtils.previousCharOffset(i, str2) : NowPlayingUtils.nextCharOffset(i, str2);
                                    if (selectionInput.isStartHandle()) {
                                        selectionBounds = SelectionBounds.copy(selectionBounds, AppHelpers2.relocateRange(newStart, c, i3), null, crossed, 2);
                                    } else {
                                        selectionBounds = SelectionBounds.copy(selectionBounds, null, AppHelpers2.relocateRange(newEnd, c, i3), crossed, 1);
                                    }
                                }
                            }
                        }
                    }
                }
                return selectionBounds;
        }
    }
}
