/*
 * Pairs a t27 controller with an enabled flag that is true for any nonzero int.
 */
package unnamed;

public final class PrefetchState {
   public final boolean enabled;
   public final t27 controller;

   public PrefetchState(int enabled, t27 controller) {
      this.enabled = enabled != 0;
      this.controller = controller;
   }
}
