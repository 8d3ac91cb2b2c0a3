package unnamed;

import android.view.MenuItem;

/**
 * Receives menu mode changes and item selections for a MenuModel.
 */
public interface MenuCallback2 {
    void onMenuModeChange(MenuModel menu);
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);
}
