/*
 * Deferred dropdown actions: kind 0 hides the list's selection highlight and requests a layout,
 * and any other kind shows the popup again under the conditions checked below.
 */
package unnamed;

import android.view.View;

public final class DropdownPostRunnable implements Runnable {

    public final byte kind;
    public final DropdownPopup dropdown;

    public DropdownPostRunnable(DropdownPopup dropdown, byte kind) {
        this.kind = kind;
        this.dropdown = dropdown;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0 -> {
                DropdownListView listView = dropdown.list;
                if (listView != null) {
                    listView.setListSelectionHidden(true);
                    listView.requestLayout();
                }
            }
            default -> {
                View view = dropdown.list;
                // Re-shows only when the list is attached, not every item has a child view, and
                // there are no more children than maxVisible; mode 2 is PopupWindow's
                // input-method-not-needed mode.
                if (view != null && view.isAttachedToWindow() && dropdown.list.getCount() > dropdown.list.getChildCount() && dropdown.list.getChildCount() <= dropdown.maxVisible) {
                    dropdown.popupWindow.setInputMethodMode(2);
                    dropdown.show();
                }
            }
        }
    }
}
