/*
 * Ties a listener to a registry and removes it from registry.c when onDestroy runs; onStart and
 * onStop do nothing.
 */
package unnamed;

public final class ListenerRegistration implements wv4 {
   public final ig1 registry;
   public final pv4 listener;

   public ListenerRegistration(ig1 registry, pv4 listener) {
      this.registry = registry;
      this.listener = listener;
   }

   @Override
   public final void onDestroy() {
      this.registry.c.remove(this.listener);
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onStop() {
   }
}
