/*
 * Placement callback that puts one stored target at the origin of the scope it receives. kind
 * chooses the placement call: plain, layer, with zero z, an offset variant, or a direction-aware
 * placement. Each branch returns Unit.
 */
package unnamed;

public final class PlaceableDispatchFunction1 implements ValueAction {
    public final byte kind;
    public final PlaceableTarget target;

    public PlaceableDispatchFunction1(PlaceableTarget target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        // Kinds 0, 2, 10, 13, 16, 17, 18 and 20 use placeAt. Kinds 1, 3, 5, 12, 15, 19 and every
        // kind outside 0 to 20 use placeAtLayer. Kinds 4 and 6 to 8 use placeWithZ with z 0, and
        // 11 and 14 use the offset helpers.
        switch (kind) {
            case 0:
                PlacementScope.placeAt((PlacementScope) o, target, 0, 0);
                return Unit.INSTANCE;
            case 1:
                PlacementScope.placeAtLayer((PlacementScope) o, target, 0, 0);
                return Unit.INSTANCE;
            case 2:
                PlacementScope.placeAt((PlacementScope) o, target, 0, 0);
                return Unit.INSTANCE;
            case 3:
                PlacementScope.placeAtLayer((PlacementScope) o, target, 0, 0);
                return Unit.INSTANCE;
            case 4:
                PlacementScope scope = (PlacementScope) o;
                // A null scope throws NullPointerException here, before any placement.
                scope.getClass();
                scope.placeWithZ(target, 0, 0, 0.0f);
                return Unit.INSTANCE;
            case 5:
                PlacementScope.placeAtLayer((PlacementScope) o, target, 0, 0);
                return Unit.INSTANCE;
            case 6:
                PlacementScope scope2 = (PlacementScope) o;
                scope2.getClass();
                scope2.placeWithZ(target, 0, 0, 0.0f);
                return Unit.INSTANCE;
            case 7:
                PlacementScope scope3 = (PlacementScope) o;
                scope3.getClass();
                scope3.placeWithZ(target, 0, 0, 0.0f);
                return Unit.INSTANCE;
            case 8:
                PlacementScope scope4 = (PlacementScope) o;
                scope4.getClass();
                scope4.placeWithZ(target, 0, 0, 0.0f);
                return Unit.INSTANCE;
            case 9:
                PlacementScope scope5 = (PlacementScope) o;
                // When the layout is not left-to-right and the width is non-zero, the target is
                // pushed to the right edge. x is the scope width minus the target width, cast to
                // long before shifting so it lands in the upper 32 bits. Example: width 300 and
                // target width 120 give x 180, so offsetX is 180L << 32.
                if (scope5.layoutDirection() != FlowState.Ltr && scope5.width() != 0) {
                    long offsetX = (long) (scope5.width() - target.width) << 32;
                    // handlePlacement runs before placeAt in both branches.
                    scope5.handlePlacement(target);
                    target.placeAt(OffsetValue.add(offsetX, target.zIndex), 0.0f, null);
                } else {
                    scope5.handlePlacement(target);
                    target.placeAt(OffsetValue.add(0L, target.zIndex), 0.0f, null);
                }
                return Unit.INSTANCE;
            case 10:
                PlacementScope.placeAt((PlacementScope) o, target, 0, 0);
                return Unit.INSTANCE;
            case 11:
                PlacementScope.placeWithOffset$default((PlacementScope) o, target, 0, 0, null, 12);
                return Unit.INSTANCE;
            case 12:
                PlacementScope.placeAtLayer((PlacementScope) o, target, 0, 0);
                return Unit.INSTANCE;
            case 13:
                PlacementScope.placeAt((PlacementScope) o, target, 0, 0);
                return Unit.INSTANCE;
            case 14:
                PlacementScope.placeWithOffsetAndLayer$default((PlacementScope) o, target, 0, 0, null, 12);
                return Unit.INSTANCE;
            case 15:
                PlacementScope.placeAtLayer((PlacementScope) o, target, 0, 0);
                return Unit.INSTANCE;
            case 16:
                PlacementScope.placeAt((PlacementScope) o, target, 0, 0);
                return Unit.INSTANCE;
            case 17:
                PlacementScope.placeAt((PlacementScope) o, target, 0, 0);
                return Unit.INSTANCE;
            case 18:
                PlacementScope.placeAt((PlacementScope) o, target, 0, 0);
                return Unit.INSTANCE;
            case 19:
                PlacementScope.placeAtLayer((PlacementScope) o, target, 0, 0);
                return Unit.INSTANCE;
            case 20:
                PlacementScope.placeAt((PlacementScope) o, target, 0, 0);
                return Unit.INSTANCE;
            default:
                PlacementScope.placeAtLayer((PlacementScope) o, target, 0, 0);
                return Unit.INSTANCE;
        }
    }
}
