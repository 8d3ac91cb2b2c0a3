/*
 * Hides or shows the soft keyboard for a view, and does nothing when the view is null. Hiding uses
 * the view's window token. Showing first picks the view to focus, then posts a task to it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {
    public final View view;

    public KeyboardHelper(View view) {
        this.view = view;
    }

    public void hideKeyboard() {
        View view = this.view;
        if (view != null) {
            Context context = view.getContext();
            ((InputMethodManager) context.getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void focusAndShowKeyboard() {
        View view = this.view;
        if (view != null) {
            View contentView;
            // An editor view, or one in edit mode, takes focus itself. Otherwise the window's
            // focused view is used, falling back to the content root.
            if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                view.requestFocus();
                contentView = view;
            } else {
                contentView = view.getRootView().findFocus();
            }
            if (contentView == null) {
                contentView = view.getRootView().findViewById(android.R.id.content);
            }
            // The task is posted only when the chosen view's window has focus.
            if (contentView != null && contentView.hasWindowFocus()) {
                contentView.post(new TaskRunnable(contentView, (byte) 10));
            }
        }
    }
}
