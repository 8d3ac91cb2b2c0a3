/*
 * Each invoke builds a new DrawReporter from the activity's reportFullyDrawnExecutor and a fresh
 * FullyDrawnCallback for the same activity.
 */
package unnamed;

public final class FullyDrawnCallbackFactory extends LambdaImpl implements r13 {

    final DrawReportingActivity owner;

    public FullyDrawnCallbackFactory(DrawReportingActivity activity) {
        super(0);
        this.owner = activity;
    }

    @Override
    public final DrawReporter invoke() {
        return new DrawReporter(this.owner.reportFullyDrawnExecutor, new FullyDrawnCallback(this.owner));
    }
}
