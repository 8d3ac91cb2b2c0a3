/*
 * Function0 that updates a collapse state or counts a tap, chosen by kind. Kinds 0 to 3 set the
 * collapse state to 0 when bursting; otherwise kinds 0 and 2 set 1 and kinds 1 and 3 set 2. Any
 * other kind treats the state as a CounterState, increments it by one, then stops playback, by
 * user when bursting and by user request otherwise.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SwitchTask implements Function0 {
   public final byte kind;
   public final boolean $bursting;
   public final IndexState $this_setCollapseState$inlined;

   public SwitchTask(boolean bursting, IndexState state, byte kind) {
      this.kind = kind;
      this.$bursting = bursting;
      this.$this_setCollapseState$inlined = state;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      VoidResult done = VoidResult.INSTANCE;
      IndexState state = this.$this_setCollapseState$inlined;
      boolean bursting = this.$bursting;
      switch (kind) {
         case 0:
            PlayerComposablesKt.setCollapseState(state, bursting ? 0 : 1);
            return done;
         case 1:
            PlayerComposablesKt.setCollapseState(state, bursting ? 0 : 2);
            return done;
         case 2:
            PlayerComposablesKt.setCollapseState(state, bursting ? 0 : 1);
            return done;
         case 3:
            PlayerComposablesKt.setCollapseState(state, bursting ? 0 : 2);
            return done;
         default: {
            // For these kinds, the IndexState passed in must be a CounterState, or the cast throws
            // ClassCastException.
            CounterState counter = (CounterState) state;
            counter.setIntValue(counter.getIntValue() + 1);
            if (bursting) {
               PlaybackController.stopByUser();
            } else {
               PlaybackController.stopByUserRequest();
            }
            return done;
         }
      }
   }
}
