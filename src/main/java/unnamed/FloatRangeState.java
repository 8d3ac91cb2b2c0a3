/*
 * Keeps a float range value for a section. The current value lives in a flow created from the
 * initial value, and getValue reads straight from that flow. A RangeCoroutine is built once from
 * the handler, both range ends and the float dispatcher.
 */
package unnamed;

public final class FloatRangeState implements ExplicitState {
    public final ExpandableSection scope;
    public final PageStateHolder valueFlow;
    public RangeCoroutine animatable;
    public Float initialValue;
    public Float targetValue;
    public boolean isAnimating;
    public boolean isEnabled;
    public long startTimeNanos;

    public FloatRangeState(ExpandableSection scope, Float initialValue, Float targetValue, RangeChangeHandler handler) {
        DispatcherContext dispatcherContext = Dispatchers.FLOAT;
        this.scope = scope;
        this.initialValue = initialValue;
        this.targetValue = targetValue;
        this.valueFlow = LazyInit.create(initialValue);
        this.animatable = new RangeCoroutine(handler, dispatcherContext, this.initialValue, this.targetValue, null);
    }

    @Override
    public final Object getValue() {
        return this.valueFlow.getValue();
    }
}
