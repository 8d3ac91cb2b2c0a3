/*
 * Selectable entry that holds its position, the list it belongs to, and optional start and end
 * offsets and anchors, all of them null at creation.
 */
package unnamed;


import java.util.ArrayList;
import java.util.List;

public final class SelectionItem implements Selectable {
   public final int position;
   public final List items;
   public Float startOffset;
   public Float endOffset;
   public SelectionAnchor startMarker;
   public SelectionAnchor endMarker;

   public SelectionItem(int position, ArrayList items) {
      this.position = position;
      this.items = items;
      this.startOffset = null;
      this.endOffset = null;
      this.startMarker = null;
      this.endMarker = null;
   }

   @Override
   public boolean isValidOwnerScope() {
      // Counts as valid only while the list it was given still contains it, so removing it from
      // that list makes it invalid.
      return this.items.contains(this);
   }
}
