/*
 * Holds the suspended state of ColorValues.animateValue; invokeSuspend stores the result, sets
 * label's top bit and re-enters animateValue.
 */
package unnamed;

public final class ContentContinuation extends InterceptingContinuation {
   Object L$0;
   int label;
   Object result;

   public ContentContinuation(SuspendContinuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return ColorValues.animateValue(null, 0.0F, this);
   }
}
