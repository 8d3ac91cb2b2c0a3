/*
 * Sends a list item click to one of two targets chosen by the byte type: type 0 handles it for an
 * ms host, and every other type handles it for an ne5 field that owns a dropdown popup. Both paths
 * end by dismissing their popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final byte type;
    public final Object target;

    public ItemClickDispatcher(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        switch (this.type) {
            case 0:
                ms popupMenuHost = (ms) this.target;
                AdapterView listView = popupMenuHost.Q;
                // The row is selected first. A click is then performed only when the list has a
                // listener, using the item id from the host's N adapter.
                listView.setSelection(i);
                if (listView.getOnItemClickListener() != null) {
                    listView.performItemClick(view, i, popupMenuHost.N.getItemId(i));
                }
                popupMenuHost.dismiss();
                return;
            default:
                ne5 autoCompleteField = (ne5) this.target;
                by4 dropdownPopup = autoCompleteField.q;
                // For a negative position, the text comes from the popup's selected item, or is
                // null when the popup is not showing. Otherwise the text comes from the adapter
                // item at that position.
                autoCompleteField.setText(ne5.a(autoCompleteField, i < 0 ? !dropdownPopup.L.isShowing() ? null : dropdownPopup.o.getSelectedItem() : autoCompleteField.getAdapter().getItem(i)), false);
                AdapterView.OnItemClickListener onItemClickListener = autoCompleteField.getOnItemClickListener();
                if (onItemClickListener != null) {
                    // without a clicked row, report the popup's current selection
                    if (view == null || i < 0) {
                        // When the popup is hidden, the listener receives a null view, position -1
                        // and id Long.MIN_VALUE.
                        view = !dropdownPopup.L.isShowing() ? null : dropdownPopup.o.getSelectedView();
                        i = !dropdownPopup.L.isShowing() ? -1 : dropdownPopup.o.getSelectedItemPosition();
                        j = !dropdownPopup.L.isShowing() ? Long.MIN_VALUE : dropdownPopup.o.getSelectedItemId();
                    }
                    onItemClickListener.onItemClick(dropdownPopup.o, view, i, j);
                }
                // The popup is dismissed whether or not a listener was set.
                dropdownPopup.dismiss();
                return;
        }
    }
}
