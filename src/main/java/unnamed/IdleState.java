/*
 * Shared pq5 instance whose g() builds a new dw2(0, null, 15) and whose h() leaves the node
 * unchanged.
 */
package unnamed;

public final class IdleState extends pq5 {
   public static final IdleState INSTANCE = new IdleState();

   @Override
   public final boolean equals(Object other) {
      boolean same;
      if (other == this) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   @Override
   public final jq5 g() {
      return new dw2(0, null, 15);
   }

   @Override
   public final void h(jq5 node) {
      // Nothing to update on an existing node.
   }

   @Override
   public final int hashCode() {
      // A constant hash is consistent with equals, which matches only the same object.
      return 1739042953;
   }
}
