/*
 * Continuation object for the suspending PlaybackController2.playFade. It carries the saved
 * locals, the resume label and the last result between suspensions, and invokeSuspend resumes by
 * calling playFade again with itself as the continuation.
 */
package unnamed;

public final class SuspendingContinuation2 extends InterceptingContinuation {
   long savedLong0;
   long savedLong1;
   Object savedObject0;
   Object savedObject1;
   boolean savedFlag;
   int label;
   Object result;
   final PlaybackController2 outer;

   public SuspendingContinuation2(PlaybackController2 outer, ResumeTarget completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks this call as a resumption of the suspended function.
      this.label |= Integer.MIN_VALUE;
      return this.outer.playFade(null, false, 0L, null, 0L, this);
   }
}
