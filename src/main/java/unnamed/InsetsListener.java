/*
 * Forwards window insets to an InsetsCallback as WindowInsetsCompat and returns the callback's
 * result. Below API 30 it remembers the last insets and, when they change, asks the view to apply
 * insets again after the callback.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final InsetsCallback listener;
    public WindowInsetsCompat lastInsets;
    public final View view;

    public InsetsListener(View view, InsetsCallback listener) {
        this.view = view;
        this.listener = listener;
        this.lastInsets = null;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        WindowInsetsCompat compatInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, v);
        int i = Build.VERSION.SDK_INT;
        InsetsCallback insetsCallback = this.listener;
        if (i < 30) {
            a0a.a(insets, this.view);
            // Identical insets below API 30 skip both the store and the extra apply request, so a
            // re-dispatch with unchanged insets ends here.
            if (compatInsets.equals(this.lastInsets)) {
                return insetsCallback.onApplyWindowInsets(v, compatInsets).toWindowInsets();
            }
        }
        this.lastInsets = compatInsets;
        WindowInsetsCompat appliedInsets = insetsCallback.onApplyWindowInsets(v, compatInsets);
        // API 30 and later return right away, with no re-request.
        if (i >= 30) {
            return appliedInsets.toWindowInsets();
        }
        // Reads the map so that TransitionNameHolder is initialized.
        WeakHashMap map = TransitionNameHolder.viewMap;
        WindowInsetsHelper.requestApplyInsets(v);
        return appliedInsets.toWindowInsets();
    }
}
