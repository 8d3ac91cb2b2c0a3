/*
 * Orders zo4 entries by the int that sourceFn.z returns for each key, either ascending or
 * descending depending on comparatorMode.
 */
package unnamed;

import java.util.Comparator;

public final class EntryComparator implements Comparator {

   public final byte comparatorMode;

   public final l13 sourceFn;

   public EntryComparator(l13 fn, byte mode) {
      this.comparatorMode = mode;
      this.sourceFn = fn;
   }

   @Override
   public final int compare(Object obj1, Object obj2) {
      switch (this.comparatorMode) {
         // Modes 0 and 1 sort ascending. All other modes, including negative ones, swap the
         // operands and sort descending. Example: values 3 and 5 compare as -1 in mode 0 and as 1
         // in mode 2.
         case 0 -> {
            int hashA = sourceFn.z(((zo4) obj1).getKey());
            int hashB = sourceFn.z(((zo4) obj2).getKey());
            return ((Comparable) Integer.valueOf(hashA)).compareTo(hashB);
         }
         case 1 -> {
            int hashA = sourceFn.z(((zo4) obj1).getKey());
            int hashB = sourceFn.z(((zo4) obj2).getKey());
            return ((Comparable) Integer.valueOf(hashA)).compareTo(hashB);
         }
         case 2 -> {
            int hashA = sourceFn.z(((zo4) obj2).getKey());
            int hashB = sourceFn.z(((zo4) obj1).getKey());
            return ((Comparable) Integer.valueOf(hashA)).compareTo(hashB);
         }
         default -> {
            int hashA = sourceFn.z(((zo4) obj2).getKey());
            int hashB = sourceFn.z(((zo4) obj1).getKey());
            return ((Comparable) Integer.valueOf(hashA)).compareTo(hashB);
         }
      }
   }
}
