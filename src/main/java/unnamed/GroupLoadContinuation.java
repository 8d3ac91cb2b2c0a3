/*
 * Continuation object for Platform.loadGroup, bound to the Platform that created it. On resume,
 * invokeSuspend records the incoming result, sets the top bit of label and calls loadGroup again
 * with null arguments and itself as the continuation, returning whatever loadGroup returns.
 */
package unnamed;

public final class GroupLoadContinuation extends InterceptingContinuation {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    Object L$5;
    Object L$6;
    int label;
    Object result;
    final Platform this$0;

    public GroupLoadContinuation(Platform platform, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = platform;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        Platform outer = this$0;
        Platform instance = Platform.INSTANCE;
        return outer.loadGroup(null, null, this);
    }
}
