/*
 * Carries out one of four text-field semantic actions for a TextFieldSemanticsNode, chosen by the
 * kind byte fixed at construction: applying an autofill value, reporting the current layout
 * result, replacing the whole text, or inserting text at the selection. Each branch reads or
 * writes the owner's state, and the branches that write text pass or check the owner's editable
 * flag.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.view.autofill.AutofillValue;

import java.util.List;
import java.util.Objects;

public final class AutofillCallback implements ValueAction {
    public final byte kind;
    public final TextFieldSemanticsNode owner;

    public AutofillCallback(TextFieldSemanticsNode node, byte b) {
        this.kind = b;
        this.owner = node;
    }

    /**
     * The marker argument is never read; it only selects this overload, which fixes kind at 3 and
     * so routes every call to the insert branch.
     */
    public AutofillCallback(TextFieldSemanticsNode node, AutofillMarker marker) {
        this.kind = (byte) 3;
        this.owner = node;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = null;
        switch (this.kind) {
            // Sets the autofill-applied and autofill-visible flags before writing; requireNonNull
            // throws when the autofill value is not text, because str then stays null.
            case 0:
                AutofillEvent event = (AutofillEvent) obj;
                TextFieldState state = this.owner.state;
                state.autofillApplied.setValue(Boolean.TRUE);
                TextFieldState currentState = this.owner.state;
                currentState.autofillVisible.setValue(Boolean.TRUE);
                AutofillValue autofillValue = event.value;
                if (autofillValue.isText()) {
                    str = (String) autofillValue.getTextValue();
                }
                Objects.requireNonNull(str);
                TextFieldSemanticsNode.applyText(currentState, str, this.owner.editable);
                return Boolean.TRUE;
            case 1:
                List list = (List) obj;
                boolean z = false;
                // Adds the layout result only when a layout proxy exists and returns whether it
                // did, so callers get false while no layout is available.
                if (this.owner.state.layoutProxy() != null) {
                    TextLayoutProxy proxy = this.owner.state.layoutProxy();
                    proxy.getClass();
                    list.add(proxy.layoutResult);
                    z = true;
                }
                return Boolean.valueOf(z);
            case 2:
                AnnotatedStringParser annotatedStringParser = (AnnotatedStringParser) obj;
                TextFieldSemanticsNode.applyText(this.owner.state, annotatedStringParser.text, this.owner.editable);
                return Boolean.TRUE;
            default:
                AnnotatedStringParser inserted = (AnnotatedStringParser) obj;
                boolean z2 = false;
                if (this.owner.editable) {
                    InputSession session = this.owner.state.inputSession;
                    // With an input session, the insertion runs through the edit processor as
                    // finish-composing then commit, and both the session and onValueChange receive
                    // the same resulting value.
                    if (session != null) {
                        List commands = CollectionUtils.listOf(new EditCommand[]{new FinishComposingCommand(), new CommitTextCommand(inserted, 1)});
                        EditorValue updated = this.owner.state.processor.apply(commands);
                        session.update(null, updated);
                        this.owner.state.onValueChange.invoke(updated);
                    } else {
                        EditorValue current = this.owner.value;
                        String str2 = current.annotatedText.text;
                        long j = current.selection;
                        int i = SelectionRange.emptyValue;
                        // Without a session the selection range is replaced directly; selection
                        // packs start in the high 32 bits and end in the low 32, so "hello" with
                        // start 1, end 3 and inserted "XY" gives "hXYlo", and the cursor collapses
                        // to 1 + 2 = 3.
                        String charSequence = StringsKt.replaceRange(str2, (int) (j >> 32), (int) (j & 4294967295L), inserted).toString();
                        int i2 = (int) (this.owner.value.selection >> 32);
                        long j2 = ClickableModifier.packRange(inserted.text.length() + i2, inserted.text.length() + i2);
                        this.owner.state.onValueChange.invoke(new EditorValue(j2, 4, charSequence));
                    }
                    z2 = true;
                }
                return Boolean.valueOf(z2);
        }
    }
}
