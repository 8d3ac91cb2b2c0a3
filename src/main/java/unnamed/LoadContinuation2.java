/*
 * Continuation for Launcher.load. On resume it stores the result, sets the top bit of label and
 * re-enters load with null and zero arguments, passing itself.
 */
package unnamed;

public final class LoadContinuation2 extends InterceptingContinuation {
    Object L$0;
    Object L$1;
    int label;
    Object result;

    public LoadContinuation2(SuspendContinuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return Launcher.load(null, 0L, null, this);
    }
}
