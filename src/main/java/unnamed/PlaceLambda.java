package unnamed;

public final class PlaceLambda extends LambdaBase implements Fn1 {
    final PlacedItem placeable;

    public PlaceLambda(PlacedItem placeable) {
        super(1);
        this.placeable = placeable;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((PlacementContext) obj);
        return UnitValue.INSTANCE;
    }

    public final void invoke(PlacementContext context) {
        PlacementContext.place(context, this.placeable, 0, 0);
    }
}
