/*
 * Continuation for PlaybackController2.resumePlayback that keeps suspended values in I$0, I$1 and
 * L$0 to L$2, and the step in label. On resume it stores the incoming result, sets label's sign
 * bit, and calls resumePlayback again with itself.
 */
package unnamed;

import java.util.List;

public final class ListLoadContinuation extends InterceptingContinuation {
   int I$0;
   int I$1;
   Object L$0;
   Object L$1;
   Object L$2;
   int label;
   Object result;
   final PlaybackController2 this$0;

   public ListLoadContinuation(PlaybackController2 playbackController2, Continuation completion) {
      super(completion);
      this.this$0 = playbackController2;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      PlaybackController2 controller = this.this$0;
      List items = PlaybackController2.defaultItems;
      return controller.resumePlayback(this);
   }
}
