/*
 * Measure block that sizes a single child with the given constraints. It reports zero size during
 * lookahead when the visible function rejects the transition's target state, and otherwise reports
 * the child's own size. Placement is delegated to PlaceLambda.
 */
package unnamed;

import androidx.compose.animation.core.Transition;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class MeasureLambda extends Lambda implements Function3 {
    final Function1 visible;
    final Transition transition;

    public MeasureLambda(Function1 visible, Transition transition) {
        super(3);
        this.visible = visible;
        this.transition = transition;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        return invoke_3p2s80s((MeasureScope) obj, (Measurable) obj2, ComposeJava.constraintsValue(obj3));
    }

    public final MeasureOutput invoke_3p2s80s(MeasureContext scope, MeasurableItem measurable, long constraints) {
        final PlacedItem placeable;
        long longPair;
        placeable = ComposeJava.measure(measurable, constraints);
        // Zero size while looking ahead at a hidden target state.
        if (scope.isLookingAhead() && !((Boolean) this.visible.invoke(this.transition.getTargetState())).booleanValue()) {
            longPair = 0;
        } else {
            // Packs width into the high 32 bits and height into the low 32, then unpacks them for
            // layout. For example, 100 x 40 becomes (100 << 32) | 40 and comes back as 100 and 40.
            // The child is measured and placed at its real size even when zero is reported.
            longPair = (long) placeable.getWidth() << 32 | placeable.getHeight() & 0xffffffffL;
        }
        return scope.layout((int) (longPair >> 32), (int) (longPair & 0xffffffffL), MapsKt.emptyMap(), new PlaceLambda(placeable));
    }
}
