/*
 * A placement block that, given a PlacementScope, passes every Placeable in the list to place with
 * 0, 0 and 0f, in list order. The untyped invoke adapts it to ValueAction and returns Unit.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;
import kotlin.Unit;

import java.util.List;

public final class PlacementBlock extends LambdaImpl implements ValueAction {
    final List<Placeable> placeables;

    @Override
    public Object invoke(final Object o0) {
        invoke((PlacementScope) o0);
        return Unit.a;
    }

    public PlacementBlock(final List<? extends Placeable> placeables) {
        super(1);
        this.placeables = (List<Placeable>)placeables;
    }

    public final void invoke(final PlacementScope $this$placeRelative) {
        final List<Placeable> placeables = this.placeables;
        // The size is read once and the list is walked by index, so the list must not change size
        // while placement runs.
        for (int size = placeables.size(), i = 0; i < size; ++i) {
            final Placeable placeable = placeables.get(i);
            $this$placeRelative.place(placeable, 0, 0, 0.0f);
        }
    }
}
