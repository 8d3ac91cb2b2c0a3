/*
 * Coroutine frame for PlaylistLoader.load that keeps three saved object slots across suspensions.
 * On resumption it stores the result and calls load again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   Object L$2;
   int label;
   Object result;
   final PlaylistLoader this$0;

   public RetryContinuation(PlaylistLoader loader, Continuation completion) {
      super(completion);
      this.this$0 = loader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // -2147483648 is 1 << 31; it sets label's sign bit, as the other continuation frames do.
      this.label |= -2147483648;
      return this.this$0.load(null, this);
   }
}
