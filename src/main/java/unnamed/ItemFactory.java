/*
 * Wraps its ItemSource in a new SourceItem on every call and ignores the argument; kind 0 yields
 * SourceItem kind 0, and every other kind yields kind 1.
 */
package unnamed;

public final class ItemFactory implements s13 {
   public final byte kind;
   public final ItemSource source;

   public ItemFactory(ItemSource source, byte kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object invoke(Object arg) {
      byte kind = this.kind;
      ItemSource source = this.source;
      switch (kind) {
         case 0:
            return new SourceItem(source, (byte) 0);
         default:
            return new SourceItem(source, (byte) 1);
      }
   }
}
