/*
 * Holds the resumption state of Processor.process in a label and one object slot. invokeSuspend
 * stores the result, sets the label's sign bit and calls process with null and this.
 */
package unnamed;

public final class ProcessorContinuation extends z91 {

    Object result;

    int label;
    Object L$0;

    final Processor this$0;

    public ProcessorContinuation(Processor processor, y91 continuation) {
        super(continuation);
        this.this$0 = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this$0.process(null, this);
    }
}
