/*
 * Drives a text selection through SelectionEditor from a gesture. startSelection begins it at a
 * pointer position, onDrag extends it with accumulated deltas, and onCancel and onStop both end
 * it. A press inside the layout starts a selection with the stored SelectionResolver, while a
 * press elsewhere collapses the cursor at the nearest offset. The editor's drag start, drag delta
 * and drag offset, plus this handler's anchor, firstDrag and pendingCallback, carry state from
 * start to end.
 */
package unnamed;

/** Callbacks from gesture detector for selection drag behavior. */
public final class SelectionGestureHandler implements GestureCallbacks {
    public final SelectionEditor editor;
    /**
     * Stays true until a drag changes the selection or the press lands outside the text; if it is
     * still true at the end, the editor scrolls to the cursor offset.
     */
    public boolean firstDrag;
    /**
     * Last selection computed by start or drag; endSelection uses it to choose cursor or selection
     * mode.
     */
    public SelectionOffset anchor;
    /**
     * Resolver passed to updateSelection during drags; reset to Boxing.INITIAL when the gesture
     * ends.
     */
    public SelectionResolver pendingCallback = Boxing.INITIAL;

    public SelectionGestureHandler(SelectionEditor editor) {
        this.editor = editor;
        this.firstDrag = true;
    }

    @Override
    public final void startSelection(long selection, SelectionResolver callback) {
        SelectionEditor editor = this.editor;
        // Does nothing unless the editor is editing and no selection mode is set yet, so a second
        // start during a gesture is ignored.
        if (!editor.isEditing() || editor.modeState.getValue() != null) {
            return;
        }
        editor.setMode(SelectionMode.SelectionEnd);
        editor.activeIndex = -1;
        firstDrag = true;
        pendingCallback = callback;
        editor.clearDrag();
        LayoutState snapshot = editor.layoutState;
        TextLayout layout = snapshot != null ? snapshot.layout() : null;

        if (layout != null && layout.containsOffset(selection)) {
            String content = editor.currentState().value.text;
            // Empty text has nothing to select; this return also skips resetting the drag fields
            // below.
            if (content.length() == 0) {
                return;
            }
            editor.setHandlesVisible(false);
            long defaultSelection = editor.updateSelection(
                    SelectionState.copyWith(editor.currentState(), null, SelectionOffset.NONE, 5),
                    selection, true, false, pendingCallback, true,
                    new SelectionAction(0));
            // Both cursorOffset and anchor record the result; onDrag later reads cursorOffset's
            // high 32 bits as the start.
            editor.cursorOffset = new SelectionOffset(defaultSelection);
            anchor = new SelectionOffset(defaultSelection);
        } else {
            LayoutState snapshot2 = editor.layoutState;
            if (snapshot2 != null) {
                TextLayout layout2 = snapshot2.layout();
                if (layout2 != null) {
                    // The layout offset is mapped back through offsetMapping, and
                    // packRange(offset, offset) gives a collapsed range, e.g. offset 7 gives 7 to
                    // 7.
                    int offset = editor.offsetMapping.toOriginal(layout2.getOffsetForPosition(selection, true));
                    SelectionState state = SelectionEditor.withSelection(editor.currentState().value, ClickableModifier.packRange(offset, offset));
                    editor.setHandlesVisible(false);
                    ScreenOwner screen = editor.screenOwner;
                    if (screen != null) {
                        ((ScreenController) screen).dispatch(0);
                    }
                    editor.onSelectionUpdate.invoke(state);
                    editor.pendingStart = new SelectionOffset(state.offset);
                }
            }
            firstDrag = false;
        }

        editor.setMode2(SelectionMode2.None);
        // Drag tracking starts from the press position with zero accumulated delta.
        editor.dragStart = selection;
        editor.setDragOffset(new NavigationResult(selection));
        editor.dragDelta = 0L;
    }

    @Override
    public final void onHold() {
    }

    @Override
    public final void onRelease() {
    }

    @Override
    public final void onDrag(long drag) {
        // Add drag delta to current drag offset
        SelectionEditor editor = this.editor;
        if (editor.isEditing() && editor.currentState().value.text.length() != 0) {
            // Deltas add up from the start, and the current position is dragStart plus that total,
            // so each call works from the origin and not from the last position.
            editor.dragDelta = NavigationResult.plus(editor.dragDelta, drag);

            LayoutState snapshot3 = editor.layoutState;
            if (snapshot3 != null) {
                TextLayout layout3 = snapshot3.layout();
                if (layout3 != null) {
                    long currentDrag = NavigationResult.plus(editor.dragStart, editor.dragDelta);
                    editor.setDragOffset(new NavigationResult(currentDrag));

                    // Compute start/end offsets depending on drag mode
                    long result;
                    // With no cursor offset and the pointer outside the text, the resolver is
                    // INITIAL when start and end map to the same offset and SPANNING otherwise.
                    if (editor.cursorOffset == null && !layout3.containsOffset(editor.currentDragOffset().value)) {
                        int startOffset = editor.offsetMapping.toOriginal(layout3.getOffsetForPosition(editor.dragStart, true));
                        int endOffset = editor.offsetMapping.toOriginal(layout3.getOffsetForPosition(editor.currentDragOffset().value, true));
                        SelectionResolver adjustment = startOffset == endOffset ? Boxing.INITIAL : Boxing.SPANNING;
                        result = editor.updateSelection(editor.currentState(), editor.currentDragOffset().value, false, false,
                                adjustment, true, new SelectionAction(9));
                    } else {
                        SelectionOffset cursor = editor.cursorOffset;
                        // A stored cursor offset supplies the start from its high 32 bits, e.g. (5
                        // << 32) | 9 gives 5; otherwise the start is looked up from dragStart.
                        int start = cursor != null ? (int) (cursor.packed >> 32) : layout3.getOffsetForPosition(editor.dragStart, false);
                        int end = layout3.getOffsetForPosition(editor.currentDragOffset().value, false);
                        // With no cursor offset, a drag that has not reached another offset
                        // changes nothing and leaves anchor as it was.
                        if (editor.cursorOffset == null && start == end) {
                            return;
                        }
                        result = editor.updateSelection(editor.currentState(), editor.currentDragOffset().value, false, false,
                                this.pendingCallback, true, new SelectionAction(9));
                    }

                    this.anchor = new SelectionOffset(result);
                    // Once the result differs from the cursor offset, the gesture counts as a real
                    // drag and no scroll happens at the end.
                    if (!SelectionOffset.equalsOffset(result, editor.cursorOffset)) {
                        firstDrag = false;
                    }
                }
            }
            editor.setInteracting(false);
        }
    }

    public final void endSelection() {
        SelectionEditor editor = this.editor;
        editor.setMode(null);
        editor.setDragOffset(null);
        this.pendingCallback = Boxing.INITIAL;
        editor.setInteracting(true);
        SelectionOffset offset = this.anchor;
        // Cursor or selection is decided from the anchor if set, otherwise from the current
        // state's offset.
        boolean isCursor = SelectionOffset.isCollapsed(offset != null ? offset.packed : editor.currentState().offset);
        editor.setMode2(isCursor ? SelectionMode2.Cursor : SelectionMode2.Selection);
        LayoutState layoutState1 = editor.layoutState;
        if (layoutState1 != null) {
            // Start and end handles show only for a non-collapsed selection, and the cursor only
            // for a collapsed one; each also needs hasPlaybackMatch.
            layoutState1.showStartHandle.setValue(!isCursor && SpotifyUiUtils.hasPlaybackMatch(editor, true));
        }
        LayoutState layoutState2 = editor.layoutState;
        if (layoutState2 != null) {
            layoutState2.showEndHandle.setValue(!isCursor && SpotifyUiUtils.hasPlaybackMatch(editor, false));
        }
        LayoutState layoutState3 = editor.layoutState;
        if (layoutState3 != null) {
            layoutState3.showCursor.setValue(isCursor && SpotifyUiUtils.hasPlaybackMatch(editor, true));
        }
        if (firstDrag) {
            editor.scrollToOffset(editor.cursorOffset);
        }
        // Cleared last, after scrollToOffset has used it.
        editor.cursorOffset = null;
    }

    @Override
    public final void onCancel() {
        endSelection();
    }

    @Override
    public final void onStop() {
        endSelection();
    }
}
