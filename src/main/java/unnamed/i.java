/*
 * Animation listener for an ActionBarContextView. Method a records a cancellation, and b calls
 * ActionBarContextView.a and clears that mark. Method c does nothing after a cancellation;
 * otherwise it clears the view's r field and passes the stored byte b to ActionBarContextView.b.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarContextView;

public final class i implements g1a {
   /**
    * Callers must set this before the end callback, because c passes it to ActionBarContextView.b.
    */
   public byte b;
   public final ActionBarContextView c;
   // Set when the animation is canceled, so its end leaves the view alone.
   public boolean a;

   public i(ActionBarContextView view) {
      this.c = view;
      this.a = false;
   }

   @Override
   public final void a() {
      this.a = true;
   }

   @Override
   public final void b() {
      ActionBarContextView.a(this.c);
      // The flag is cleared here so that an end after a restart is not skipped.
      this.a = false;
   }

   @Override
   public final void c() {
      if (this.a) {
         return;
      }
      ActionBarContextView view = this.c;
      view.r = null;
      ActionBarContextView.b(view, this.b);
   }
}
