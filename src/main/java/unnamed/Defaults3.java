/*
 * Holds a single shared, mutable long-keyed map that starts empty.
 */
package unnamed;

import androidx.collection.MutableLongObjectMap;

public abstract class Defaults3 {
   public static final MutableLongObjectMap DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = new MutableLongObjectMap(0);
   }
}
