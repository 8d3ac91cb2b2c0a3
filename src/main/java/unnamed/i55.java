package unnamed;

import androidx.compose.ui.layout.MeasureResult;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.node.LookaheadCapablePlaceable;
import androidx.compose.ui.layout.Placeable;

import java.util.Map;

/**
 * Measure result holding fixed sizes. a() runs the placement block in scope f.B.
 */
public final class i55 implements MeasureResult {
    public final int a;
    public final int b;
    public final Map c;
    public final Function1 d;
    public final Function1 e;
    public final LookaheadCapablePlaceable f;

    public i55(int width, int height, Map alignmentLines, Function1 rulers, Function1 placementBlock, LookaheadCapablePlaceable scope) {
        this.a = width;
        this.b = height;
        this.c = alignmentLines;
        this.d = rulers;
        this.e = placementBlock;
        this.f = scope;
    }

    @Override
    public final void placeChildren() {
        Placeable.PlacementScope placementScope = this.f.getPlacementScope();
        this.e.invoke(placementScope);
    }

    /**
     * Height is returned by b(), width by e().
     */
    @Override
    public final int getHeight() {
        return this.b;
    }

    @Override
    public final Map getAlignmentLines() {
        return this.c;
    }

    @Override
    public final int getWidth() {
        return this.a;
    }

    @Override
    public final Function1 getRulers() {
        return this.d;
    }
}
