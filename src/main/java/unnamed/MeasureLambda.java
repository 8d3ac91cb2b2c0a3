package unnamed;

public final class MeasureLambda extends LambdaBase implements Fn3 {
    final Fn1 visible;
    final TransitionState transition;

    public MeasureLambda(Fn1 visible, TransitionState transition) {
        super(3);
        this.visible = visible;
        this.transition = transition;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        return invoke_3p2s80s((MeasureContext) obj, (MeasurableItem) obj2, ((ConstraintsBox) obj3).value);
    }

    public final MeasureOutput invoke_3p2s80s(MeasureContext scope, MeasurableItem measurable, long constraints) {
        final PlacedItem placeable;
        long longPair;
        placeable = measurable.measure(constraints);
        // Zero size while looking ahead at a hidden target state.
        if (scope.isLookingAhead() && !((Boolean) this.visible.invoke(this.transition.target.getValue())).booleanValue()) {
            longPair = 0;
        } else {
            longPair = (long) placeable.width << 32 | placeable.height & 0xffffffffL;
        }
        return MeasureContext.layout(scope, (int) (longPair >> 32), (int) (longPair & 0xffffffffL), new PlaceLambda(placeable));
    }
}
