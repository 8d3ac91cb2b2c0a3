/*
 * Adapts PopupWindow's dismiss callback to a PopupOwner, calling onPopupDismissed on each
 * dismissal.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final PopupOwner owner;

    public PopupDismissListener(PopupOwner popupOwner) {
        this.owner = popupOwner;
    }

    @Override
    public final void onDismiss() {
        this.owner.onPopupDismissed();
    }
}
