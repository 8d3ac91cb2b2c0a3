/*
 * Draws a drag shadow by running a caller-supplied draw block on the platform canvas, and reports
 * the shadow's size and touch point. The size is a long that packs the raw bits of two floats.
 * onDrawShadow wraps the platform canvas and points a fresh draw scope's state at this builder's
 * density, a left-to-right direction, that canvas and the size. It then runs the block and puts
 * the previous state values back.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

public final class ComposeDragShadowBuilder extends View.DragShadowBuilder {
    public final Color3 density;
    public final long size;
    public final ValueAction drawBlock;

    public ComposeDragShadowBuilder(Color3 color3, long j, ValueAction valueAction) {
        this.density = color3;
        this.size = j;
        this.drawBlock = valueAction;
    }

    @Override // android.view.View.DragShadowBuilder
    public final void onDrawShadow(Canvas canvas) {
        DrawScope2 drawScope2 = new DrawScope2();
        FlowState flowState = FlowState.Ltr;
        Canvas defaultCanvas = Canvases.defaultCanvas;
        CanvasWrapper canvasWrapper = new CanvasWrapper();
        canvasWrapper.target = canvas;
        DrawState drawState = drawScope2.drawState;
        LayoutContext layoutContext = drawState.density;
        FlowState flowState2 = drawState.layoutDirection;
        CanvasHolder canvasHolder = drawState.canvas;
        // The prior density, direction, canvas and size are kept here so they can be restored once
        // the block has drawn.
        long j = drawState.size;
        drawState.density = this.density;
        drawState.layoutDirection = flowState;
        drawState.canvas = canvasWrapper;
        drawState.size = this.size;
        // Saving and restoring around the block stops any transform or clip set by the block from
        // remaining on the platform canvas afterwards.
        canvasWrapper.save();
        this.drawBlock.invoke(drawScope2);
        canvasWrapper.restore();
        drawState.density = layoutContext;
        drawState.layoutDirection = flowState2;
        drawState.canvas = canvasHolder;
        drawState.size = j;
    }

    @Override // android.view.View.DragShadowBuilder
    public final void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        long j = this.size;
        // Width comes from the high 32 bits and height from the low 32 bits of size, each holding
        // a float's raw bits. Each is divided by the density and then rounded to pixels through
        // roundToPx.
        float width = Float.intBitsToFloat((int) (j >> 32));
        Color3 color3 = this.density;
        outShadowSize.set(color3.roundToPx(width / color3.getDensity()), color3.roundToPx(Float.intBitsToFloat((int) (j & 4294967295L)) / color3.getDensity()));
        // The touch point is the centre, found by integer division, so a 101 by 50 shadow is
        // touched at (50, 25).
        outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2);
    }
}
