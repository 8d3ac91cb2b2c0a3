/*
 * Keeps the given array reference itself, so later writes to that array show through get. size is
 * the array length plus one, capped by saturatedCast.
 */
package unnamed;


import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Read-only list of a first element followed by the elements of an array.
 */
public class ListWithHead extends AbstractList implements Serializable, RandomAccess {
   private static final long serialVersionUID = 0L;
   final Object[] rest;
   final Object first;

   public ListWithHead(Object first, Object[] rest) {
      this.first = first;
      rest.getClass();
      this.rest = rest;
   }

   @Override
   public Object get(int index) {
      IndexChecks.checkElementIndex(index, this.size());
      Object element;
      if (index == 0) {
         element = this.first;
      } else {
         // Example: first a and rest {b, c} give size 3, and get(2) returns rest[1], which is c.
         // Out-of-range indexes fail in checkElementIndex before any array access.
         element = this.rest[index - 1];
      }

      return element;
   }

   @Override
   public int size() {
      return SelectionUtils.saturatedCast((long)this.rest.length + 1L);
   }
}
