/*
 * Wraps a text view's input connection so that surrounding-text deletions go to EmojiCompat first,
 * which can remove a whole emoji sequence as one unit. When EmojiCompat does not handle a
 * deletion, the wrapped connection performs it. The constructor also lets EmojiCompat update the
 * editor info when InputInspector reports that it is available.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

public final class TextViewInputConnection extends InputConnectionWrapper {
    public final TextView textView;

    public TextViewInputConnection(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
        // Passing false marks the wrapped target as one that is not meant to be replaced later
        // through setTarget.
        super(inputConnection, false);
        this.textView = textView;
        if (InputInspector.isAvailable()) {
            EmojiCompat.get().updateEditorInfo(editorInfo);
        }
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // EmojiCompat returns true when it performed the deletion itself, and only otherwise does
        // the wrapped connection delete. The false flag means the lengths count UTF-16 chars.
        return EmojiCompat.handleDeleteSurroundingText(this, this.textView.getEditableText(), beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        // The same as above, but the true flag makes the lengths count code points.
        return EmojiCompat.handleDeleteSurroundingText(this, this.textView.getEditableText(), beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
