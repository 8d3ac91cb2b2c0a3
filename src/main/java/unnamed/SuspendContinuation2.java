/*
 * Resumption continuation for MusicUtils.emitAndSuspend: it stores the result, sets label's sign
 * bit and calls the method again with null arguments and itself.
 */
package unnamed;

public final class SuspendContinuation2 extends z91 {
   int label;
   Object result;
   Object spill0;
   Object spill1;
   Object spill2;

   public SuspendContinuation2(y91 completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return MusicUtils.emitAndSuspend(null, null, null, this);
   }
}
