/*
 * Holds the suspended state of MusicBrainzProvider.searchTrack; invokeSuspend stores the resumed
 * result, sets the top bit of label, and calls searchTrack again with null arguments and this
 * continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArtistLoadContinuation extends ContinuationImpl {
   int I$0;
   Object L$0;
   Object L$1;
   Object L$2;
   int label;
   Object result;
   final MusicBrainzProvider this$0;

   public ArtistLoadContinuation(MusicBrainzProvider provider, SuspendContinuation completion) {
      super(completion);
      this.this$0 = provider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return this.this$0.searchTrack(null, null, 0, this);
   }
}
