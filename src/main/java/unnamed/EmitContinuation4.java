/*
 * Continuation that keeps EntryEmitter.emit's suspended state in label, L$0 and result. On resume
 * it stores the incoming result, sets label's sign bit, and calls emit again with a null argument
 * and itself.
 */
package unnamed;

public final class EmitContinuation4 extends InterceptingContinuation {
   Object L$0;
   int label;
   Object result;
   final EntryEmitter this$0;

   public EmitContinuation4(EntryEmitter entryEmitter, Continuation completion) {
      super(completion);
      this.this$0 = entryEmitter;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
