/*
 * Hook for taking part in pre-scroll layout; fling friction defaults to zero.
 */
package unnamed;


public interface NestedScrollParticipant {

   void dispatchPreScroll(LayoutContext context, int total, int[] sizes, int[] positions);

   default float getFlingFriction() {
      return 0.0f;
   }
}
