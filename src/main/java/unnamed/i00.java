/*
 * Holder for one result value. It equals another holder when yb4.m reports their values match,
 * hashes a null value to 0, and prints as AsyncTypefaceResult(result=...).
 */
package unnamed;


public final class i00 {
   public final Object a;

   public i00(Object a) {
      this.a = a;
   }

   @Override
   public final boolean equals(Object other) {
      // Any object that is not an i00 gives false, including null.
      if (other instanceof i00) {
         Object otherResult = ((i00)other).a;
         if (yb4.m(this.a, otherResult)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      Object result = this.a;
      if (result == null) {
         return 0;
      }
      return result.hashCode();
   }

   @Override
   public final String toString() {
      return "AsyncTypefaceResult(result=" + this.a + ")";
   }
}
