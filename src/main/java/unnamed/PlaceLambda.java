/*
 * Placement block that puts one already measured child at the parent's origin, offset 0, 0, with
 * z-index 0.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.Placeable;

public final class PlaceLambda extends Lambda implements Function1 {
    final Placeable placeable;

    public PlaceLambda(Placeable placeable) {
        super(1);
        this.placeable = placeable;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Placeable.PlacementScope) obj);
        return UnitValue.INSTANCE;
    }

    public final void invoke(Placeable.PlacementScope context) {
        context.place(this.placeable, 0, 0, 0.0f);
    }
}
