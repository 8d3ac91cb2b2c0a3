/*
 * Draws one entry of a string list for a lazy-list style item callback. It takes a scope, an
 * index, a composer and changed flags, looks up the string at that index in $items, and passes it
 * with the scope to $content inside a group.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import java.util.List;

// Item content for a list of strings; both cases differ only in their group key.
public final class StringItemLambda implements z13 {
   public final byte $$id;
   public final List $items;
   public final o01 $content;

   public StringItemLambda(List items, o01 content, byte id) {
      this.$$id = id;
      this.$items = items;
      this.$content = content;
   }

   @Override
   public final Object invoke(Object o, Object o1, Object o2, Object o3) {
      switch ($$id) {
         case 0: {
            sn4 scope = (sn4) o;
            int index = ((Number) o1).intValue();
            i21 composer = (i21) o2;
            int changed = ((Number) o3).intValue();
            int dirty;
            // When the caller left the scope bits (mask 6) unset, the scope is compared: 4 is ORed
            // in if it changed, 2 if not.
            if ((changed & 6) == 0) {
               dirty = changed | (((Composer) composer).changed(scope) ? 4 : 2);
            } else {
               dirty = changed;
            }
            // The index is compared the same way in bits 0x30: 32 if it changed, 16 if not.
            if ((changed & 0x30) == 0) {
               dirty |= ((Composer) composer).changed(index) ? 32 : 16;
            }
            q23 impl = (q23) composer;
            // The content is skipped only when dirty & 0x93 is exactly 146 (0x80|0x10|0x2). For
            // example, changed 0 with the same scope and index gives dirty 18, and 18 & 0x93 is
            // 18, not 146, so the content still runs.
            if (impl.S(dirty & 1, (dirty & 0x93) != 146)) {
               // The index must lie within $items; List.get throws otherwise.
               String item = (String) this.$items.get(index);
               impl.b0(663654014);
               // Only the scope bits (dirty & 0xe) are passed to $content, since the string itself
               // is a new argument.
               this.$content.invoke(scope, item, impl, Integer.valueOf(dirty & 0xe));
               // Closes the group opened by b0 just above, so the two calls must stay paired.
               impl.q(false);
            } else {
               impl.V();
            }
            return cu9.a;
         }
         default: {
            sn4 scope = (sn4) o;
            int index = ((Number) o1).intValue();
            i21 composer = (i21) o2;
            int changed = ((Number) o3).intValue();
            int dirty;
            if ((changed & 6) == 0) {
               dirty = changed | (((Composer) composer).changed(scope) ? 4 : 2);
            } else {
               dirty = changed;
            }
            if ((changed & 0x30) == 0) {
               dirty |= ((Composer) composer).changed(index) ? 32 : 16;
            }
            q23 impl = (q23) composer;
            if (impl.S(dirty & 1, (dirty & 0x93) != 146)) {
               String item = (String) this.$items.get(index);
               impl.b0(1002535825);
               this.$content.invoke(scope, item, impl, Integer.valueOf(dirty & 0xe));
               impl.q(false);
            } else {
               impl.V();
            }
            return cu9.a;
         }
      }
   }
}
