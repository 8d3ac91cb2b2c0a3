/*
 * Value type for an unavailable state that carries a reason: equality and hash follow the reason
 * string, and toString renders Unavailable(why=reason).
 */
package unnamed;

public final class Unavailable implements Availability {
   public final String reason;

   public Unavailable(String reason) {
      this.reason = reason;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Unavailable) {
            Unavailable that = (Unavailable)other;
            // A null reason makes hashCode, and equals against another instance, throw
            // NullPointerException.
            if (this.reason.equals(that.reason)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return this.reason.hashCode();
   }

   @Override
   public String toString() {
      return HashUtils.concat("Unavailable(why=", this.reason, ")");
   }
}
