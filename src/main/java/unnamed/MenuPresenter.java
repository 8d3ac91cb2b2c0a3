/*
 * Shows a MenuBuilder's items as a list through a MenuAdapter and forwards clicks and close
 * events. initForMenu binds the menu and refreshes the adapter, and onItemClick asks the menu to
 * perform the clicked item's action with this presenter. Opening a submenu builds a separate
 * dialog. A nested MenuPresenter on the dialog builder's context is linked to a
 * SubMenuDialogHelper, which serves as its callback and as the dialog's click and dismiss
 * listener. Close and submenu-open events reach the owner only when callback is set.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

public final class MenuPresenter implements MenuPresenterApi, AdapterView.OnItemClickListener {
   public MenuBuilder menu;
   public ExpandedMenuView menuView;
   /**
    * Receives close and submenu-open events. When it is null, those events are dropped.
    */
   public PresenterCallback callback;
   /**
    * May be null; updateMenuView and initForMenu refresh it only when it exists.
    */
   public MenuAdapter adapter;
   public Context context;
   public LayoutInflater inflater;

   public MenuPresenter(Context context) {
      this.context = context;
      this.inflater = LayoutInflater.from(context);
   }

   @Override
   public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
      PresenterCallback callback = this.callback;
      if (callback != null) {
         callback.onCloseMenu(menu, allMenusAreClosing);
      }

   }

   @Override
   public final boolean onSubMenuSelected(SubMenuBuilder subMenu) {
      boolean hasVisibleItems = subMenu.hasVisibleItems();
      Context subMenuContext = subMenu.context;
      // Returns false without showing anything when the submenu has no visible item.
      if (!hasVisibleItems) {
         return false;
      }
      SubMenuDialogHelper subMenuDialogHelper = new SubMenuDialogHelper();
      subMenuDialogHelper.menu = subMenu;
      AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(subMenuContext);
      // The nested presenter uses the dialog builder's context, but it is registered on the
      // submenu with the submenu's own context.
      MenuPresenter presenter = new MenuPresenter(dialogBuilder.getContext());
      subMenuDialogHelper.presenter = presenter;
      presenter.callback = subMenuDialogHelper;
      subMenu.addMenuPresenter(presenter, subMenuContext);
      MenuPresenter helperPresenter = subMenuDialogHelper.presenter;
      MenuAdapter adapter = helperPresenter.adapter;
      // Reuses the nested presenter's adapter if registration already created one. Otherwise it
      // creates one and stores it, so the dialog list and the presenter share the same adapter.
      if (adapter == null) {
         adapter = new MenuAdapter(helperPresenter);
         helperPresenter.adapter = adapter;
      }
      AlertParams params = dialogBuilder.params;
      params.adapter = adapter;
      params.onClickListener = subMenuDialogHelper;
      View headerView = subMenu.headerView;
      // A header view replaces the icon and title in the dialog. Without one, the submenu's icon
      // and title are used.
      if (headerView != null) {
         params.customView = headerView;
      } else {
         params.icon = subMenu.icon;
         dialogBuilder.setTitle(subMenu.title);
      }
      params.onDismissListener = subMenuDialogHelper;
      (subMenuDialogHelper.dialog = dialogBuilder.create()).setOnDismissListener(subMenuDialogHelper);
      WindowManager.LayoutParams attributes = subMenuDialogHelper.dialog.getWindow().getAttributes();
      attributes.type = 1003;
      // The bit is OR-ed into the existing window flags, so the flags already set are kept.
      attributes.flags |= 0x20000;
      subMenuDialogHelper.dialog.show();
      // The owner is told only after the dialog is showing. Returning true reports that the
      // submenu was handled.
      PresenterCallback callback = this.callback;
      if (callback != null) {
         callback.onOpenSubMenu(subMenu);
      }

      return true;
   }

   @Override
   public final boolean flagActionItems() {
      return false;
   }

   @Override
   public final boolean expandItemActionView(MenuItemData item) {
      return false;
   }

   @Override
   public final void setCallback(PresenterCallback cb) {
      throw null;
   }

   @Override
   public final boolean collapseItemActionView(MenuItemData item) {
      return false;
   }

   @Override
   public final void updateMenuView() {
      MenuAdapter adapter = this.adapter;
      if (adapter != null) {
         adapter.notifyDataSetChanged();
      }

   }

   @Override
   public final void initForMenu(Context context, MenuBuilder menu) {
      if (this.context != null) {
         this.context = context;
         if (this.inflater == null) {
            this.inflater = LayoutInflater.from(context);
         }
      }

      this.menu = menu;
      MenuAdapter adapter = this.adapter;
      if (adapter != null) {
         adapter.notifyDataSetChanged();
      }

   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      // Needs menu and adapter to be set. position indexes the adapter's items.
      this.menu.performItemAction(this.adapter.getItem(position), this, 0);
   }
}
