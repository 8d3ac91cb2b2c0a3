/*
 * Holds the state for resuming BrowseTree.runSearch: the resumed result, two saved slots and a
 * label. On resume it records the result and calls runSearch again with itself as the
 * continuation.
 */
package unnamed;

public final class SuspendingContinuation3 extends InterceptingContinuation {
    Object result;
    Object saved0;
    Object saved1;
    int label;
    final BrowseTree outer;

    public SuspendingContinuation3(BrowseTree outerInstance, CoroutineContinuation completion) {
        super(completion);
        this.outer = outerInstance;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the label's top bit and leaves the lower bits unchanged before runSearch is
        // re-entered.
        this.label |= Integer.MIN_VALUE;
        BrowseTree outerInstance = outer;
        BrowseTree companion = BrowseTree.instance;
        return outerInstance.runSearch(null, this);
    }
}
