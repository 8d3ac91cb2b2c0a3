/*
 * Handles a back press by switching on the kind byte and casting the stored owner to the type that
 * kind expects. A web browser steps back through its history or finishes, a request is dispatched
 * with a null result, a bottom sheet controller flushes pending work first, a navigator receives
 * the press, and any other kind invokes the owner with this task.
 */
package unnamed;

import android.webkit.WebView;

import com.music.spotui.ui.screens.AccountBrowser;

public final class BrowserTask extends ActionTask {
   public final byte kind;
   public final Object owner;

   /**
    * Passes false to the superclass whatever enabled holds; the two-argument constructor below
    * passes true.
    */
   public BrowserTask(Object owner, boolean enabled, byte kind) {
      super(false);
      this.kind = kind;
      this.owner = owner;
   }

   public BrowserTask(Object owner, byte kind) {
      super(true);
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void handleOnBackPressed() {
      byte kind = this.kind;
      Object owner = this.owner;
      switch (kind) {
         case 0:
            AccountBrowser browser = (AccountBrowser)owner;
            WebView web = browser.web;
            if (web == null) {
               StringUtils3.throwUninitializedProperty("web");
               throw null;
            }

            if (web.canGoBack()) {
               WebView current = browser.web;
               if (current == null) {
                  StringUtils3.throwUninitializedProperty("web");
                  throw null;
               }

               current.goBack();
            } else {
               browser.finish();
            }
            break;
         case 1:
            Launcher launcher = Launcher.INSTANCE;
            Launcher.dispatch((Request)owner, (Object)null);
            break;
         case 2:
            BottomSheetController controller = (BottomSheetController)owner;
            controller.execPendingActions(true);
            // The controller pops its own back stack only while its back callback is enabled;
            // otherwise the press goes on to its back dispatcher.
            if (controller.backCallback.enabled) {
               controller.popBackStackImmediate();
            } else {
               controller.backDispatcher.onBackPressed();
            }
            break;
         case 3:
            ((Navigator)owner).onBackPressed();
            break;
         default:
            ((Invoker)owner).invoke(this);
      }

   }
}
