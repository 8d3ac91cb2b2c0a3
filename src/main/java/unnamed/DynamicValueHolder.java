/*
 * Supplies the current value of a PageStateHolder on every resolve call and ignores the locals
 * passed in, so callers get the state's latest value rather than a snapshot. Two holders are equal
 * only when they wrap the very same state object, and the hash follows the state's hash to match.
 */
package unnamed;

public final class DynamicValueHolder implements ValueProvider {
   public final PageStateHolder state;

   public DynamicValueHolder(PageStateHolder state) {
      this.state = state;
   }

   @Override
   public final Object resolve(ComposeLocals locals) {
      return this.state.getValue();
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (!(other instanceof DynamicValueHolder)) {
         result = false;
      } else {
         DynamicValueHolder holder = (DynamicValueHolder)other;
         if (this.state != holder.state) {
            result = false;
         } else {
            result = true;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.state.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("DynamicValueHolder(state=");
      builder.append(this.state);
      builder.append(')');
      return builder.toString();
   }
}
