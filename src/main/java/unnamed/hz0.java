/*
 * Serializable comparator wrapper that hands comparison, equality, hashing and text to the
 * comparator it holds. Two wrappers are equal exactly when their comparators are equal.
 */
package unnamed;


import java.io.Serializable;
import java.util.Comparator;

public final class hz0 extends hf6 implements Serializable {
   private static final long serialVersionUID = 0L;
   /**
    * Serialized along with the wrapper, so Java serialization of the wrapper succeeds only if this
    * comparator is itself serializable.
    */
   final Comparator<Object> comparator;

   public hz0(Comparator<Object> comparator) {
      super();
      // Rejects a null comparator.
      comparator.getClass();
      this.comparator = comparator;
   }

   @Override
   public int compare(Object a, Object b) {
      return this.comparator.compare(a, b);
   }

   @Override
   public boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (object instanceof hz0) {
         hz0 that = (hz0) object;
         // Equality depends only on the wrapped comparators' equals, not on identity.
         return this.comparator.equals(that.comparator);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return this.comparator.hashCode();
   }

   @Override
   public String toString() {
      return this.comparator.toString();
   }
}
