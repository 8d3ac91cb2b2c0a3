/*
 * Orders Integer indices into items by RankRules.score for the stored key and timestamp, so
 * sorting a list of indices ranks the PlayItems without moving them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class ItemRankComparator implements Comparator {

   public final ArrayList items;
   public final String key;
   public final long timestamp;

   public ItemRankComparator(ArrayList items, String source, String key, long timestamp) {
      this.items = items;
      this.key = key;
      this.timestamp = timestamp;
   }

   @Override
   public final int compare(Object first, Object second) {
      // Both arguments must be Numbers within the bounds of items. Example: scores 5 at index 0
      // and 9 at index 1 make compare(0, 1) positive, so index 1 sorts first.
      int index = ((Number)second).intValue();
      List rules = RankRules.RULES;
      // ranks second against first, so higher scores come first
      int secondScore = RankRules.score((PlayItem)this.items.get(index), this.key, this.timestamp);
      int firstScore = RankRules.score((PlayItem)this.items.get(((Number)first).intValue()), this.key, this.timestamp);
      return ((Comparable)Integer.valueOf(secondScore)).compareTo(firstScore);
   }
}
