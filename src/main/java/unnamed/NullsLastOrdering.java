/*
 * Wraps a Guava Ordering so nulls sort after every non-null value, passing non-null pairs to the
 * inner ordering; equality, hashing and the null and reverse variants all derive from that inner
 * ordering.
 */
package unnamed;

import com.google.common.collect.Ordering;

import java.io.Serializable;

public final class NullsLastOrdering extends Ordering implements Serializable {
   private static final long serialVersionUID = 0L;
   final Ordering ordering;

   public NullsLastOrdering(Ordering ordering) {
      super();
      this.ordering = ordering;
   }

   @Override
   public int compare(Object left, Object right) {
      // The identity check first makes two nulls equal, so each branch below sees at most one
      // null.
      if (left == right) {
         return 0;
      } else if (left == null) {
         return 1;
      } else if (right == null) {
         return -1;
      } else {
         return this.ordering.compare(left, right);
      }
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         if (other instanceof NullsLastOrdering) {
            NullsLastOrdering that = (NullsLastOrdering)other;
            return this.ordering.equals(that.ordering);
         }

         return false;
      }
   }

   @Override
   public int hashCode() {
      // XOR with a fixed constant keeps this hash apart from the inner ordering's own.
      return this.ordering.hashCode() ^ 0xc9177248;
   }

   @Override
   public Ordering nullsFirst() {
      // Switches to nulls first by returning the inner ordering's variant instead of wrapping this
      // one.
      return this.ordering.nullsFirst();
   }

   @Override
   public Ordering nullsLast() {
      return this;
   }

   @Override
   public Ordering reverse() {
      // Reversing moves nulls to the front, so the reversed inner ordering gets nulls first.
      return this.ordering.reverse().nullsFirst();
   }

   @Override
   public String toString() {
      return this.ordering + ".nullsLast()";
   }
}
