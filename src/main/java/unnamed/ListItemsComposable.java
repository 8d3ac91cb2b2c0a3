/*
 * Emits a run of lazy-list items into a ComposeBuilder from a captured list, selection index,
 * enabled flag, list state and handler. Both branches add entries with a key lambda and a content
 * lambda, and the content lambda is wrapped in a TrackedLambda. Variant 0 passes tag 5 to the key
 * lambda and tag 1 to the content lambda. Any other variant passes 1 and 0 and uses a different
 * lambda id.
 */
package unnamed;

import java.util.List;

public final class ListItemsComposable implements BinaryFunction {
   // Selects which item layout is emitted.
   public final byte variant;
   public final List items;
   public final int selectedIndex;
   public final boolean enabled;
   public final ItemListState listState;
   public final ItemHandler handler;

   public ListItemsComposable(List items, int selectedIndex, boolean enabled, ItemListState listState, ItemHandler handler, byte variant) {
      this.variant = variant;
      this.items = items;
      this.selectedIndex = selectedIndex;
      this.enabled = enabled;
      this.listState = listState;
      this.handler = handler;
   }

   @Override
   public final Object invoke(Object builderArg, Object scopeArg) {
      byte variant = this.variant;
      UnitValue unit = UnitValue.INSTANCE;
      ComposeBuilder builder = (ComposeBuilder) builderArg;
      ScopeState scope = (ScopeState) scopeArg;
      switch (variant) {
         case 0:
            {
               // Calling getClass on both arguments only throws a NullPointerException if either
               // is null.
               builder.getClass();
               scope.getClass();
               // The entry count comes from the scope argument through ListUtils.sizeOf, not from
               // this.items.
               int count = ListUtils.sizeOf(scope);
               List items = this.items;
               ItemKeyLambda key = new ItemKeyLambda(items, scope, (byte) 5);
               ItemContentLambda content = new ItemContentLambda(items, scope, this.selectedIndex, enabled, listState, handler, (byte) 1);
               ComposeBuilder.items(builder, count, key, new TrackedLambda(19345185, true, content), 4);
               return unit;
            }
         default:
            {
               builder.getClass();
               scope.getClass();
               int count = ListUtils.sizeOf(scope);
               List items = this.items;
               ItemKeyLambda key = new ItemKeyLambda(items, scope, (byte) 1);
               ItemContentLambda content = new ItemContentLambda(items, scope, this.selectedIndex, enabled, listState, handler, (byte) 0);
               ComposeBuilder.items(builder, count, key, new TrackedLambda(-1761812186, true, content), 4);
               return unit;
            }
      }
   }
}
