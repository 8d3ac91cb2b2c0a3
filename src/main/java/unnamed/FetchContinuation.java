/*
 * Continuation that keeps PlaylistApi.fetch's suspended state in label, L$0 and result. On resume
 * it stores the incoming result, sets label's sign bit, and calls fetch again with itself.
 */
package unnamed;

public final class FetchContinuation extends InterceptingContinuation {
   Object L$0;
   int label;
   Object result;
   final PlaylistApi this$0;

   public FetchContinuation(PlaylistApi playlistApi, Continuation completion) {
      super(completion);
      this.this$0 = playlistApi;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetch(this);
   }
}
