/*
 * Mutable holder of receiver settings behind ReceiverApi: the interface methods read or store the
 * enabled flag and set the enter and exit actions and the listener, with each assignment replacing
 * the previous value. The ContextOptions fields have no setter here and are assigned directly
 * through their public access.
 */
package unnamed;

public final class ReceiverState implements ReceiverApi {
   public boolean enabled;
   public ContextOptions playState;
   public ContextOptions pauseState;
   public ContextOptions skipState;
   public ContextOptions rewindState;
   public ContextOptions startState;
   public ContextOptions seekState;
   public ContextOptions resumeState;
   public ContextOptions stopState;
   public ValueAction onEnter;
   public ValueAction onExit;
   public ReceiverListener listener;

   @Override
   public final void setOnEnter(ValueAction onEnter) {
      this.onEnter = onEnter;
   }

   @Override
   public final boolean isEnabled() {
      return this.enabled;
   }

   @Override
   public final void setOnExit(ValueAction onExit) {
      this.onExit = onExit;
   }

   @Override
   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public final void setListener(ReceiverListener listener) {
      this.listener = listener;
   }
}
