/*
 * Callback pair for a MenuBuilder: one method receives mode changes, the other receives the
 * selected item and returns a boolean.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

import android.view.MenuItem;

public interface MenuCallback2 {
    void onMenuModeChange(MenuBuilder menu);
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);
}
