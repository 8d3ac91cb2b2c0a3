/*
 * Holds an already computed value: getValue returns it, isInitialized always reports true, and
 * toString gives "null" for a null value.
 */
package unnamed;


import java.io.Serializable;

public final class InitializedLazy implements LazyValue, Serializable {
   private final Object value;

   public InitializedLazy(Object value) {
      this.value = value;
   }

   @Override
   public Object getValue() {
      return this.value;
   }

   public boolean isInitialized() {
      return true;
   }

   @Override
   public String toString() {
      return String.valueOf(this.getValue());
   }
}
