package unnamed;

public final class FullyDrawnCallback extends LambdaImpl implements r13 {

    final DrawReportingActivity owner;

    public final void invoke_2() {
        this.owner.reportFullyDrawn();
    }

    public FullyDrawnCallback(DrawReportingActivity activity) {
        super(0);
        this.owner = activity;
    }

    /**
     * Fits reportFullyDrawn to the no-argument r13 shape and returns the shared cu9.a value.
     */
    @Override
    public Object invoke() {
        invoke_2();
        return cu9.a;
    }
}
