/*
 * Resumption continuation for Launcher.run: it stores the result, sets label's sign bit and
 * re-enters the method with null, 0 and itself.
 */
package unnamed;

public final class TimedContinuation extends z91 {
   int label;
   Object result;
   Object spill0;
   Object spill1;

   public TimedContinuation(y91 completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      result = Launcher.run(null, 0L, this);
      return result;
   }
}
