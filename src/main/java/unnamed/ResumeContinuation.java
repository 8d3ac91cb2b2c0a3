/*
 * Resumption state for PlaybackController2.checkDeviceJoined: I$0, J$0, L$0 and L$1 hold that
 * method's locals across suspension, and invokeSuspend stores the result, then calls
 * checkDeviceJoined again with this continuation.
 */
package unnamed;

import java.util.List;

public final class ResumeContinuation extends InterceptingContinuation {

   int I$0;
   long J$0;
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final PlaybackController2 this$0;

   public ResumeContinuation(PlaybackController2 controller, Continuation continuation) {
      super(continuation);
      this.this$0 = controller;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label marks this as a resume rather than a fresh call.
      this.label |= Integer.MIN_VALUE;
      PlaybackController2 controller = this.this$0;
      List messages = PlaybackController2.RETRY_MESSAGES;
      return controller.checkDeviceJoined(null, 0L, this);
   }
}
