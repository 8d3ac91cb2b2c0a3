/*
 * Routes a one-argument callback to one of five actions on a shared TextSelectionController,
 * chosen by the kind byte fixed at construction. Kinds 0 to 2 and the default change controller
 * state and return cu9.a. Kind 3 instead returns whatever the offset tracker's moveTo gives back.
 * Each branch casts input to the type its kind expects, so a mismatched input throws
 * ClassCastException.
 */
package unnamed;

public final class ActionHandler3 implements ValueAction {
    public final byte kind;
    public final TextSelectionController owner;

    public ActionHandler3(TextSelectionController owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object input) {
        // Kind 0 stores layout coordinates, 1 handles a new text value, 2 and 3 move the offset
        // tracker, and any other kind sets the focused flag.
        switch (this.kind) {
            case 0: {
                NodeCoordinates coordinates = (NodeCoordinates) input;
                TextLayoutHolder layoutHolder = this.owner.getLayoutHolder();
                // Without a layout holder the coordinates are dropped rather than kept for later.
                if (layoutHolder != null) {
                    layoutHolder.coordinates = coordinates;
                }
                return cu9.a;
            }
            case 1: {

                TextSelectionController owner = this.owner;
                PageStateHolder selectionActive = owner.selectionActive;
                TextValue textValue = (TextValue) input;

                String newText = textValue.annotatedText.text;
                AnnotatedStringParser currentText = owner.currentText;
                // The selection mode is reset only when yb4.m reports false for the new text
                // against the current text, or against null when there is no current text. In that
                // case an active selection is switched off; otherwise the handle is hidden.
                if (!yb4.m(newText, currentText != null ? currentText.text : null)) {
                    owner.selectionMode.setValue(SelectionMode2.None);
                    if (((Boolean) selectionActive.getValue()).booleanValue()) {
                        selectionActive.setValue(Boolean.FALSE);
                    } else {
                        owner.handleVisible.setValue(Boolean.FALSE);
                    }
                }
                // Both selection ends are cleared and the value callback fires whether or not the
                // text changed.
                owner.updateSelectionStart(TextRanges.EMPTY);
                owner.updateSelectionEnd(TextRanges.EMPTY);
                owner.onValueChange.invoke(textValue);

                LaunchHandle launcher = owner.launcher;
                ObjectConsumer consumer = launcher.consumer;
                // The launcher is notified only when a consumer is attached to it.
                if (consumer != null) {
                    consumer.send(launcher, null);
                }

                return cu9.a;
            }
            case 2: {

                OffsetEvent offsetEvent = (OffsetEvent) input;
                int rawOffset = offsetEvent.offset;
                this.owner.offsetTracker.moveTo(rawOffset);

                return cu9.a;
            }
            case 3: {

                OffsetEvent offsetEvent = (OffsetEvent) input;
                int rawOffset = offsetEvent.offset;
                return this.owner.offsetTracker.moveTo(rawOffset);
            }
            default: {

                Boolean isFocusedObj = (Boolean) input;
                this.owner.focused.setValue(isFocusedObj);
                return cu9.a;
            }
        }
    }
}
