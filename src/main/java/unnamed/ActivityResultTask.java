/*
 * Builds an activity-result target and publishes it through a shared reference. When execute runs,
 * it asks the caller for a fresh result key, obtains a creator from the factory, and stores what
 * createTarget returns in resultRef for whoever holds that reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ActivityResultTask extends Releasable {
    public final ResultCaller caller;
    public final ResultCallback callback;
    public final AtomicReference resultRef;
    public final ResultFactory factory;
    public final ResultContract contract;

    public ActivityResultTask(ResultCaller resultCaller, ResultFactory resultFactory, AtomicReference atomicReference, ResultContract resultContract, ResultCallback resultCallback) {
        this.caller = resultCaller;
        this.factory = resultFactory;
        this.resultRef = atomicReference;
        this.contract = resultContract;
        this.callback = resultCallback;
    }

    @Override
    public final void execute() {
        ResultCaller resultCaller = this.caller;
        // A new key is requested on every execute, so running the task twice registers under two
        // keys and overwrites resultRef.
        String strGenerateActivityResultKey = resultCaller.generateActivityResultKey();
        ResultFactory resultFactory = this.factory;
        this.resultRef.set(resultFactory.apply().createTarget(strGenerateActivityResultKey, resultCaller, this.contract, this.callback));
    }
}
