/*
 * Resumes fetchCertificate on its owner after a suspension. It stores the resumed result, sets the
 * sign bit of label and passes itself back so that method can continue.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
   int label;
   Object result;
   final WidevineLicenseFetcher owner;

   public OwnerContinuation(WidevineLicenseFetcher owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      result = this.owner.fetchCertificate(this);
      return result;
   }
}
