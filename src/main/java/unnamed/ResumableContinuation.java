/*
 * Stores the resumed result, sets the top bit of label, and re-enters SuspendTask.execute with
 * itself, which reads label and the saved L$ and I$ fields.
 */
package unnamed;

public final class ResumableContinuation extends InterceptingContinuation {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    final SuspendTask this$0;
    Object result;

    public ResumableContinuation(SuspendTask suspendTask, y91 continuation) {
        super(continuation);
        this.this$0 = suspendTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.execute(null, this);
    }
}
