/*
 * Holds the resumption state of LatestJobCollector.emit: the label, an int slot and three object
 * slots. invokeSuspend stores the result, sets the label's sign bit and re-enters emit with null
 * and this.
 */
package unnamed;

public final class EmitContinuation3 extends z91 {

    Object result;

    int label;
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;

    final LatestJobCollector this$0;

    public EmitContinuation3(LatestJobCollector collector, y91 continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this$0.emit(null, this);
    }
}
