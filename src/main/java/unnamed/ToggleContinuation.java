/*
 * Coroutine frame for PagedRequestApi.toggle, saving one object and one boolean between
 * suspensions. Each resumption stores the result, sets label's top bit and calls toggle again with
 * itself, using null and false as placeholder arguments.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleContinuation extends ContinuationImpl {
   Object L$0;
   boolean Z$0;
   int label;
   Object result;
   final PagedRequestApi this$0;

   public ToggleContinuation(PagedRequestApi api, Continuation completion) {
      super(completion);
      this.this$0 = api;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 1 << 31;
      return this.this$0.toggle(null, false, this);
   }
}
