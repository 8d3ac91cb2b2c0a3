/*
 * Holds the saved locals, label and result of a suspended emit call on an EmitHost, and resuming
 * it calls owner.emit again with this object.
 */
package unnamed;

public final class EmitContinuation extends InterceptingContinuation {
    int I$0;
    Object L$0, L$1, L$2;
    int label;
    Object result;
    final EmitHost owner;

    public EmitContinuation(EmitHost host, Continuation continuation) {
        super(continuation);
        owner = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
