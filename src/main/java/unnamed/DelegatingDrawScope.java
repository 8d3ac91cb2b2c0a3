/*
 * A draw scope that forwards every drawing and unit-conversion call to an owned DrawScope2. It
 * also tracks which ContentNode is drawing, so that drawContent can continue down the modifier
 * chain. drawWithScope swaps the node, layout direction, canvas, size and layer into the shared
 * owner scope, calls the node's H0 with this scope, and restores the previous values in a finally
 * block. This lets nested draws see their own state and the outer state come back afterward.
 * drawContent uses currentContent to find the next drawing node, including those reached through
 * delegating nodes; when none exists, it draws through the node's coordinator instead.
 */
package unnamed;

public final class DelegatingDrawScope implements DrawScope {
    /**
     * Starts as null and is set only for the duration of drawWithScope. drawContent throws while
     * it is null.
     */
    public ContentNode currentContent;
    public final DrawScope2 drawScope;

    public DelegatingDrawScope() {
        this.drawScope = new DrawScope2();
    }

    public final void drawContent() {
        DrawScope2 drawScope = this.drawScope;
        OwnerScope ownerScope = drawScope.n;
        CanvasHolder canvas = drawScope.n.w();
        ContentNode content = this.currentContent;
        if (content == null) {
            throw ErrorMapper.c("Attempting to drawContent for a `null` node. This usually means that a call to ContentDrawScope#drawContent() has been captured inside a lambda, and is being invoked outside of the draw pass. Capturing the scope this way is unsupported - if you are trying to record drawContent with graphicsLayer.record(), make sure you are using the GraphicsLayer#record function within DrawScope, instead of the member function on GraphicsLayer.");
        }
        ModifierNode contentNode = (ModifierNode) content;
        // Next child that draws, unless a layout node comes first
        ModifierNode next = contentNode.c.r;
        search: {
            // The bit-4 test on p is a quick pre-check: without it the walk is not attempted.
            // Inside the loop, the first node with bit 4 in o is kept, but a node with bit 2
            // reached first ends the search with null. For example, the chain [o=1, o=4] yields
            // the second node, while [o=2, o=4] yields null.
            if (next != null && (next.p & 4) != 0) {
                for (; next != null; next = next.r) {
                    int kindSet = next.o;
                    if ((kindSet & 2) != 0) {
                        break;
                    }
                    if ((kindSet & 4) != 0) {
                        break search;
                    }
                }
            }
            next = null;
        }
        if (next != null) {
            // Draw every draw node, descending into delegating nodes
            NodeVector pending = null;
            // A drawing node is drawn through the owning HostView's shared scope. A delegating
            // node is descended into. Once a node is handled, the next one is taken from pending
            // via NodeUtils.S.
            while (next != null) {
                if (next instanceof ContentNode) {
                    ContentNode drawNode = (ContentNode) next;
                    DrawWithScope layer = (DrawWithScope) ownerScope.o;
                    DrawNode coordinator = NodeUtils.V(drawNode, 4);
                    long size = SizeUtils.V(coordinator.o);
                    ComposerLocals layoutNode = coordinator.G;
                    layoutNode.getClass();
                    ((HostView) OwnerLookup.a(layoutNode)).getSharedDrawScope().drawWithScope(canvas, size, coordinator, drawNode, layer);
                } else if ((next.o & 4) != 0 && next instanceof NodeDelegator) {
                    ModifierNode child = ((NodeDelegator) next).B;
                    int count = 0;
                    for (; child != null; child = child.r) {
                        if ((child.o & 4) != 0) {
                            // The first drawing child becomes next directly. When a second one
                            // appears, the first is moved into pending as well, and both are
                            // processed from there. For example, children X and Y, both with bit
                            // 4, end up in pending in the order X, Y.
                            if (++count == 1) {
                                next = child;
                            } else {
                                if (pending == null) {
                                    // Created lazily with room for 16 nodes, and only when a
                                    // delegator has more than one drawing child.
                                    pending = new NodeVector(new ModifierNode[16]);
                                }
                                if (next != null) {
                                    pending.b(next);
                                    next = null;
                                }
                                pending.b(child);
                            }
                        }
                    }
                    // With exactly one drawing child, the loop continues straight into that child
                    // without touching pending.
                    if (count == 1) {
                        continue;
                    }
                }
                next = NodeUtils.S(pending);
            }
            return;
        }
        // Reached when no later node in the chain draws. The coordinator is stepped to its H when
        // its C1() is the content node's c, and then draws with the owner scope's current layer.
        DrawNode coordinator = NodeUtils.V(content, 4);
        if (coordinator.C1() == contentNode.c) {
            coordinator = coordinator.H;
            coordinator.getClass();
        }
        coordinator.S1(canvas, (DrawWithScope) ownerScope.o);
    }

    @Override
    public final int B0(long $this$roundToPx) {
        return drawScope.B0($this$roundToPx);
    }

    @Override
    public final void u(long color, final long topLeft, final long size, final float alpha, int style, final Blend blendMode) {
        drawScope.u(color, topLeft, size, alpha, style, blendMode);
    }

    @Override
    public final OwnerScope y0() {
        // Returns the very owner scope that drawWithScope mutates, so the values read from it
        // match the node currently drawing.
        return this.drawScope.n;
    }

    @Override
    public final long Q0() {
        return this.drawScope.Q0();
    }

    @Override
    public final float k0() {
        return this.drawScope.k0();
    }

    @Override
    public final void h(final Image image, final Painter painter, final float alpha, final DrawStyle drawStyle, final int n) {
        this.drawScope.h(image, painter, alpha, drawStyle, n);
    }

    @Override
    public final FlowState getLayoutDirection() {
        return this.drawScope.c.b;
    }

    @Override
    public final void s0(final long n, final long topLeft, final long size, final long n2, final DrawStyle drawStyle, final int colorFilter) {
        this.drawScope.s0(n, topLeft, size, n2, drawStyle, colorFilter);
    }

    @Override
    public final void R(final long center, final float n, long offset, final DrawStyle drawStyle) {
        this.drawScope.R(center, n, offset, drawStyle);
    }

    @Override
    public final long S(final float $this$dpToSp$iv) {
        return this.drawScope.S($this$dpToSp$iv);
    }

    @Override
    public final long s(float $this$toSp) {
        return drawScope.s($this$toSp);
    }

    @Override
    public final void O0(final Path path, final long n, final long n2, final long n3, final float n4, final ColorFilter colorFilter, final int n5) {
        this.drawScope.O0(path, n, n2, n3, n4, colorFilter, n5);
    }

    @Override
    public final void T(final long n, final ValueAction block, final DrawWithScope layer) {
        // The DrawContentLambda captures currentContent at call time. The recorded block therefore
        // keeps that node even after drawWithScope restores the field.
        layer.e(this, this.getLayoutDirection(), n, new DrawContentLambda(this, this.currentContent, block, (byte)6));
    }

    public final void drawWithScope(final CanvasHolder canvas, final long size, final DrawNode node, final ContentNode currentContent, final DrawWithScope layer) {
        // The previous node is saved so that a nested drawWithScope, started from inside H0, can
        // put it back afterward.
        final ContentNode currentContent2 = this.currentContent;
        this.currentContent = currentContent;
        FlowState direction = node.G.M;
        OwnerScope ownerScope = this.drawScope.n;
        LayoutContext previousContext = ownerScope.C();
        FlowState previousDirection = ownerScope.E();
        CanvasHolder previousCanvas = ownerScope.w();
        final long previousSize = ownerScope.G();
        DrawWithScope previousLayer = (DrawWithScope)ownerScope.o;
        // Context, direction, canvas, size and layer are all saved above and replaced here. Every
        // one of them is restored in the finally block, even if drawing throws.
        ownerScope.V(node);
        ownerScope.W(direction);
        ownerScope.T(canvas);
        ownerScope.Z(size);
        ownerScope.o = layer;
        // h() is paired with p() in the finally block, so the canvas call before drawing always
        // has its counterpart.
        canvas.h();
        try {
            currentContent.H0(this);
        }
        finally {
            canvas.p();
            ownerScope.V(previousContext);
            ownerScope.W(previousDirection);
            ownerScope.T(previousCanvas);
            ownerScope.Z(previousSize);
            ownerScope.o = previousLayer;
        }
        this.currentContent = currentContent2;
    }

    @Override
    public final void B(long color, final float n, final float n2, final long n3, final long n4, final float n5, final DrawStyle drawStyle) {
        this.drawScope.B(color, n, n2, n3, n4, n5, drawStyle);
    }

    @Override
    public final void e0(final Painter painter, final long n, final long n2, final float n3, final DrawStyle drawStyle, final int n4) {
        this.drawScope.e0(painter, n, n2, n3, drawStyle, n4);
    }

    @Override
    public final float D(final long $this$toDp) {
        return drawScope.D($this$toDp);
    }

    @Override
    public final float r0(float $this$toPx) {
        // Multiplies by drawScope.b(), while b0 divides by the same factor, so b0(r0(x)) gives
        // back x up to float rounding. For example, with a factor of 2, r0(8) is 16 and b0(16) is
        // 8.
        return drawScope.b() * $this$toPx;
    }

    @Override
    public final float X0(final long $this$toPxOrNull) {
        return this.drawScope.X0($this$toPxOrNull);
    }

    @Override
    public final float Y(int $this$toPx) {
        return drawScope.Y($this$toPx);
    }

    @Override
    public final void I0(final long n, final long topLeft, final long size, final float alpha, final DrawStyle drawStyle, final ColorFilter colorFilter, final int n2) {
        this.drawScope.I0(n, topLeft, size, alpha, drawStyle, colorFilter, n2);
    }

    @Override
    public final int J0(final float $this$roundToPx) {
        return this.drawScope.J0($this$roundToPx);
    }

    @Override
    public final void o0(final Painter painter, final long topLeft, final long n, final long n2, final float alpha, final DrawStyle drawStyle) {
        this.drawScope.o0(painter, topLeft, n, n2, alpha, drawStyle);
    }

    @Override
    public final float b0(final float $this$toDp) {
        return $this$toDp / this.drawScope.b();
    }

    @Override
    public final void E(final Rect rect, final float alpha, final long n) {
        this.drawScope.E(rect, alpha, n);
    }

    @Override
    public final long t(final long $this$toDpSize) {
        return this.drawScope.t($this$toDpSize);
    }

    @Override
    public final long U0(final long $this$toSize) {
        return this.drawScope.U0($this$toSize);
    }

    @Override
    public final float b() {
        return this.drawScope.b();
    }

    @Override
    public final long a() {
        return this.drawScope.a();
    }

    @Override
    public final void l(final Image image, final long topLeft, final float alpha, final DrawStyle drawStyle, final int colorFilter) {
        this.drawScope.l(image, topLeft, alpha, drawStyle, colorFilter);
    }
}
