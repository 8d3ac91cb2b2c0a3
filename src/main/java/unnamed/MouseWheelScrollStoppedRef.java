/*
 * Adapts ScrollKeyHandlerNode's onMouseWheelScrollStopped to a two-argument function: invoke
 * unwraps the packed velocity from a SpeedVector and launches WheelScrollStoppedCoroutine in the
 * node's scope.
 */
package unnamed;

public final class MouseWheelScrollStoppedRef extends FunctionReferenceImpl implements Function2 {
   public MouseWheelScrollStoppedRef(Object receiver) {
      super(2, receiver, ScrollKeyHandlerNode.class, "onMouseWheelScrollStopped", "onMouseWheelScrollStopped-TH1AsA0(J)V", 4);
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      long packed = ((SpeedVector)p1).packed;
      return this.invoke_sF_c_tU(packed, (Continuation)p2);
   }

   public final Object invoke_sF_c_tU(long velocity, Continuation continuation) {
      ScrollKeyHandlerNode node = (ScrollKeyHandlerNode)this.receiver;
      // Returns Unit at once; the coroutine runs on its own, so the caller does not wait for it.
      CoroutineLauncher.launch(node.scope.getScope(), null, null, new WheelScrollStoppedCoroutine(node, velocity, null), 3);
      return Unit.INSTANCE;
   }
}
