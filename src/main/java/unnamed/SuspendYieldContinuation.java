/*
 * Resumes a suspended PlaybackProcessor.process call. It stores the result, sets the sign bit of
 * label, and re-enters process with itself; L$0 holds the state carried across the suspension.
 */
package unnamed;

public final class SuspendYieldContinuation extends Continuation2 {
   Object result;
   int label;
   Object L$0;
   final PlaybackProcessor this$0;

   public SuspendYieldContinuation(PlaybackProcessor processor, CallerContinuation completion) {
      super(completion);
      this.this$0 = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      PlaybackProcessor processor = this.this$0;
      return processor.process(this);
   }
}
