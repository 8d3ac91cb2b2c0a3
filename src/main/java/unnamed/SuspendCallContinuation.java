/*
 * Resumes a suspended PlaylistApi.load call. It stores the result, sets the sign bit of label, and
 * calls load again with itself; L$0 and L$1 hold state carried across the suspension.
 */
package unnamed;

public final class SuspendCallContinuation extends Continuation2 {
   Object result;
   int label;
   Object L$0;
   Object L$1;
   final PlaylistApi this$0;

   public SuspendCallContinuation(PlaylistApi api, CallerContinuation completion) {
      super(completion);
      this.this$0 = api;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      PlaylistApi api = this.this$0;
      return api.load(null, this);
   }
}
