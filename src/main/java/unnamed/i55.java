/*
 * Immutable measure result holding width, height, alignment lines, rulers and a placement block;
 * placeChildren runs that block against the placement scope taken from the j55 given at
 * construction.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.Placeable;

import java.util.Map;

public final class i55 implements cg5 {
    public final int a;
    public final int b;
    public final Map c;
    public final s13 d;
    public final s13 e;
    public final j55 f;

    public i55(int width, int height, Map alignmentLines, s13 rulers, s13 placementBlock, j55 scope) {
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
        // The scope is fetched on each call instead of being stored, so each placement uses
        // whatever j55 returns at that moment.
        this.e.invoke(placementScope);
    }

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
