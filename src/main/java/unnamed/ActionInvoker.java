/*
 * Holds every argument for one call to ActionItems.item and replays that call when invoked with a
 * composer and a changed value, so the call can be passed around as one object.
 */
package unnamed;

public final class ActionInvoker implements v13 {
   public final String title;
   public final String label;
   public final String description;
   public final Integer size;
   public final String tag;
   public final r13 callback;
   public final short flags;

   public ActionInvoker(String title, String label, String description, Integer size, String tag, r13 callback, int flags) {
      this.title = title;
      this.label = label;
      this.description = description;
      this.size = size;
      this.tag = tag;
      this.callback = callback;
      this.flags = (short)flags;
   }

   @Override
   public Object invoke(Object composerArg, Object changed) {
      i21 composer = (i21)composerArg;
      ((Integer)changed).getClass();
      // Sets the lowest bit of the stored flags before passing them through uh4.J.
      int updatedFlags = uh4.J(this.flags | 1);
      ActionItems.item(this.title, this.label, this.description, this.size, this.tag, this.callback, composer, updatedFlags);
      return cu9.a;
   }
}
