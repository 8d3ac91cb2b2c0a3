/*
 * Value object wrapping a join token: equality and hash code depend on the token alone, toString
 * renders it as JamJoin(token=…), and a null token makes equals and hashCode throw.
 */
package unnamed;

public final class JamJoinToken implements CliCommand {
   public final String token;

   public JamJoinToken(String token) {
      this.token = token;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof JamJoinToken) {
            JamJoinToken that = (JamJoinToken)other;
            if (this.token.equals(that.token)) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return this.token.hashCode();
   }

   @Override
   public final String toString() {
      return HashUtils.concat3("JamJoin(token=", this.token, ")");
   }
}
