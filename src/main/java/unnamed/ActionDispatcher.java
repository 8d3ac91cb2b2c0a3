/*
 * Routes one argument to a handler chosen by the kind byte fixed at construction, sharing the
 * $changed callback with each. Kinds 0, 1 and 2 pass the argument as an Event to the search, queue
 * and shuffle handlers and return their result, and every other kind is handled inline.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionDispatcher implements Function1 {
   public final byte kind;
   public final Function2 $changed;

   public ActionDispatcher(Function2 changed, byte kind) {
      this.kind = kind;
      this.$changed = changed;
   }

   @Override
   public final Object invoke(Object argument) {
      byte kind = this.kind;
      Function2 changed = this.$changed;
      switch (kind) {
         case 0:
            return SearchActions.handle(changed, (Event) argument);
         case 1:
            return QueueActions.handle(changed, (Event) argument);
         case 2:
            return ShuffleActions.handle(changed, (Event) argument);
         default: {
            DispatcherContext context = CommonUtils.dispatcherContext;
            StateEvent event = (StateEvent) argument;
            // Calls $changed with the flow's current value first and the event value mapped
            // through the shared dispatcher context second.
            changed.invoke(event.flow.getValue(), context.mapper.invoke(event.value));
            return VoidResult.INSTANCE;
         }
      }
   }
}
