/*
 * Resumption state for RecentsRepository.loadRecentsPage: when the suspended call resumes,
 * invokeSuspend saves the result and calls loadRecentsPage again with this object as its
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStep extends ContinuationImpl {
    int label;
    Object result;
    int savedInt0;
    int savedInt1;
    final RecentsRepository repository;

    public SuspendStep(RecentsRepository recentsRepository, Continuation continuation) {
        super(continuation);
        this.repository = recentsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label follows the Kotlin coroutine convention for marking a
        // resumed call rather than a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadRecentsPage(0, 0, this);
    }
}
