/*
 * One Function1 whose kind byte picks among three draw lambdas that share the target and two
 * packed color longs. Kind 0 builds a cached horizontal gradient brush, colorA to colorB to
 * colorA, that slides across the width by the progress read from a MutableState. Kind 1 draws the
 * content, then paints a similar linear gradient band over it. Any other kind draws the content,
 * then an expanding radial ring timed from a ScrollMomentumTracker's settle start time. In that
 * kind colorA is not a color but a packed pair of fractions locating the ring's center.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import java.util.ArrayList;

public final class GlowAnimationHandler implements Function1 {
    public final byte kind;
    public final long colorA;
    public final long colorB;
    public final Object target;

    public GlowAnimationHandler(Object target, long colorA, long colorB, byte kind) {
        this.kind = kind;
        this.target = target;
        this.colorA = colorA;
        this.colorB = colorB;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        long colorB = this.colorB;
        long colorA = this.colorA;
        Object target = this.target;
        switch (kind) {
            case 0:
                MutableState explicitState = (MutableState) target;
                DrawCacheScope cacheScope = (DrawCacheScope) obj;
                cacheScope.getClass();
                // The high 32 bits of the packed size hold the width as float bits, so halfWidth
                // is half the width and also the band's length.
                float halfWidth = Float.intBitsToFloat((int) (cacheScope.params.size() >> 32)) * 0.5f;
                float offset = -halfWidth;
                // A null state counts as progress 0, which places the band fully off the left
                // edge.
                float progress = explicitState != null ? ((Number) explicitState.getValue()).floatValue() : 0.0f;
                // Start moves from -halfWidth at progress 0 to width+halfWidth at progress 1, so
                // the band enters and leaves completely. For example, width 200 gives start -100
                // at 0 and 300 at 1.
                float start = (((2.0f * halfWidth) + Float.intBitsToFloat((int) (cacheScope.params.size() >> 32))) * progress) + offset;
                return cacheScope.drawWith(new BrushDrawer(EmptyComposerKey.horizontalGradient(CollectionsKt.listOf(new Color[]{ComposeJava.color(colorA), ComposeJava.color(colorB), ComposeJava.color(colorA)}), start, halfWidth + start, 8), (byte) 1));
            case 1:
                MutableState sweepState = (MutableState) target;
                DelegatingDrawScope sweepScope = (DelegatingDrawScope) obj;
                sweepScope.getClass();
                // Content is drawn first so the gradient band paints on top of it; here the state
                // is read without a null check and must be set.
                sweepScope.drawContent2();
                float sweepWidth = Float.intBitsToFloat((int) (sweepScope.drawScope.a() >> 32));
                float sweepHalf = sweepWidth * 0.6f;
                // The band's half-width is 0.6 of the width, and its center moves from -sweepHalf
                // to width+sweepHalf. For example, width 100 gives center -60 at progress 0 and
                // 160 at 1.
                float sweepCenter = (((2.0f * sweepHalf) + sweepWidth) * ((Number) sweepState.getValue()).floatValue()) + (-sweepHalf);
                Float valueOf = Float.valueOf(0.0f);
                // Gradient end points are packed as (x << 32) | y
                dx1.V0(sweepScope, EmptyComposerKey.linearGradient(new Pair2[]{new Pair2(valueOf, ComposeJava.color(colorA)), new Pair2(Float.valueOf(0.5f), ComposeJava.color(colorB)), new Pair2(Float.valueOf(1.0f), ComposeJava.color(colorA))}, (((long) Float.floatToRawIntBits(sweepCenter - sweepHalf)) << 32) | (Float.floatToRawIntBits(0.0f) & 4294967295L), (((long) Float.floatToRawIntBits(sweepCenter + sweepHalf)) << 32) | (Float.floatToRawIntBits(0.0f) & 4294967295L)), 0L, 0L, 0.0f, null, 5, 62);
                return unit;
            default:
                ScrollMomentumTracker scrollMomentumTracker = (ScrollMomentumTracker) target;
                DelegatingDrawScope glowScope = (DelegatingDrawScope) obj;
                glowScope.getClass();
                DrawScope drawScope = glowScope.drawScope;
                glowScope.drawContent2();
                long now = scrollMomentumTracker.clock.now();
                // A start time of 0 leaves fraction null, so only the content is drawn.
                long startTime = scrollMomentumTracker.settleStartTime;
                // Glow progress over 1.3 s; null when not started or already finished
                Float fraction = null;
                if (startTime != 0) {
                    // Elapsed clock units are divided by 1.3e9. A reading earlier than startTime
                    // is clamped to 0 rather than skipping the frame, while 1 or more leaves
                    // fraction null.
                    float elapsed = (now - startTime) / 1.3E9f;
                    if (elapsed < 0.0f) {
                        elapsed = 0.0f;
                    }
                    Float boxed = Float.valueOf(elapsed);
                    if (elapsed < 1.0f) {
                        fraction = boxed;
                    }
                }
                if (fraction != null) {
                    float glowProgress = fraction.floatValue();
                    float width = Float.intBitsToFloat((int) (drawScope.a() >> 32));
                    // colorA's two float halves scale width and height, so a packed (0.5, 0.5)
                    // puts the center in the middle of the draw area.
                    float centerX = Float.intBitsToFloat((int) (colorA >> 32)) * width;
                    float height = Float.intBitsToFloat((int) (drawScope.a() & 4294967295L));
                    float centerY = Float.intBitsToFloat((int) (colorA & 4294967295L)) * height;
                    long center = (((long) Float.floatToRawIntBits(centerX)) << 32) | (Float.floatToRawIntBits(centerY) & 4294967295L);
                    // The draw area's diagonal is the full-grown ring radius.
                    float hypot = (float) Math.hypot(Float.intBitsToFloat((int) (drawScope.a() >> 32)), Float.intBitsToFloat((int) (drawScope.a() & 4294967295L)));
                    float remaining = 1.0f - glowProgress;
                    // Cubic ease-out: radius = (1 - (1-p)^3) * diagonal, so p 0.5 already gives
                    // 0.875 of the diagonal, growing fast at first and then slowing.
                    float ringRadius = (1.0f - ((remaining * remaining) * remaining)) * hypot;
                    float ringWidth = ResultFailure.interpolate(glowProgress, 0.4f, 0.6f, glowScope.dpToPx(140.0f));
                    // Alpha fades quadratically from 0.22; for example, p 0.5 gives 0.22 * 0.25 =
                    // 0.055.
                    float alpha = 0.22f * remaining * remaining;
                    // Drawing is skipped while the ring is under one pixel in radius or nearly
                    // invisible. Alpha reaches 0.005 once remaining is about 0.15, so from about p
                    // 0.85 on nothing is drawn.
                    if (!(ringRadius <= 1.0f) && !(alpha <= 0.005f)) {
                        Pair2[] stops = new Pair2[4];
                        float halfRing = ringWidth / 2.0f;
                        // The gradient radius reaches the ring's outer edge, so every stop
                        // position is a fraction of it.
                        float radius = ringRadius + halfRing;
                        long transparent = ComposeJava.TRANSPARENT;
                        stops[0] = new Pair2(Float.valueOf(0.0f), ComposeJava.color(transparent));
                        // The stops run transparent up to the inner edge, then colorB at the faded
                        // alpha at ringRadius, then transparent again at the outer edge. coerceIn
                        // pins the inner stop at 0 when the ring is thicker than its radius.
                        stops[1] = new Pair2(RangesKt.coerceIn((ringRadius - halfRing) / radius, 0.0f, 1.0f), ComposeJava.color(transparent));
                        stops[2] = new Pair2(RangesKt.coerceIn(ringRadius / radius, 0.0f, 1.0f), ComposeJava.color(ColorAlpha.copyWithAlpha(alpha, colorB)));
                        stops[3] = new Pair2(Float.valueOf(1.0f), ComposeJava.color(transparent));
                        // Colors and positions are split, in stop order, into the two parallel
                        // lists passed to RadialFill.
                        ArrayList colors = new ArrayList(4);
                        for (int i = 0; i < 4; i++) {
                            colors.add((Color) stops[i].getSecond());
                        }
                        ArrayList positions = new ArrayList(4);
                        for (int i = 0; i < 4; i++) {
                            positions.add(Float.valueOf(((Number) stops[i].getFirst()).floatValue()));
                        }
                        glowScope.fillCircle(new RadialFill(colors, positions, center, radius), radius, center);
                    }
                }
                return unit;
        }
    }
}
