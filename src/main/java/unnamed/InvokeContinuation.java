/*
 * Coroutine frame for CoverLoader.invoke: on resumption it stores the result, sets label's top
 * bit, and calls invoke again with itself.
 */
package unnamed;

public final class InvokeContinuation extends z91 {
   Object L$0;
   int label;
   Object result;
   final CoverLoader this$0;

   public InvokeContinuation(CoverLoader loader, y91 completion) {
      super(completion);
      this.this$0 = loader;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= 1 << 31;
      return this.this$0.invoke(null, this);
   }
}
