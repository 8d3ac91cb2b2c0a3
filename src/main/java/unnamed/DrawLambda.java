/*
 * A one-argument lambda with two roles chosen by kind. Kind 0 places a background and a centred
 * thumb in a layout placement scope. Kind 1 draws a slider in a draw scope: the track, progress, a
 * preview segment and the thumb. The two floats mean x and y in placement mode and start and end
 * fractions of the width in draw mode. The first and second fields hold either the two placeables
 * or the expansion and dragging states.
 */
package unnamed;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.Placeable;
import kotlin.Unit;

public final class DrawLambda implements ValueAction {
    public final Object first;
    public final Object second;
    public final byte kind;
    public final float startFraction;
    public final float endFraction;

    public DrawLambda(float startFraction, float endFraction, ExplicitState expansion, MutableState2 dragging) {
        this.kind = 1;
        this.startFraction = startFraction;
        this.endFraction = endFraction;
        this.first = expansion;
        this.second = dragging;
    }

    public DrawLambda(Placeable background, Placeable thumb, float x, float y) {
        this.kind = (byte) 0;
        this.first = background;
        this.second = thumb;
        this.startFraction = x;
        this.endFraction = y;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        float endFraction = this.endFraction;
        float startFraction = this.startFraction;
        switch (b) {
            case 0: {
                Placeable background = (Placeable) first;
                Placeable thumb = (Placeable) second;
                Placeable.PlacementScope canvas = (Placeable.PlacementScope) obj;
                canvas.getClass();
                // The background is placed first, so the thumb placed after it draws on top.
                canvas.place(background, 0, 0, 0.0F);
                // Centre the thumb on the given point.
                canvas.place(thumb, (int) (startFraction - thumb.getWidth() / 2.0F), (int) (endFraction - thumb.getHeight() / 2.0F), 0.0F);
                return unit;
            }
            default: {
                ExplicitState expansion = (ExplicitState) first;
                ExplicitState dragging = (MutableState2) second;
                DrawScope scope = (DrawScope) obj;
                scope.getClass();
                // Draw size packs width in the high 32 bits and height in the low 32 bits, so the
                // low half gives the height and centerY is its middle.
                float centerY = Float.intBitsToFloat((int) (ComposeJava.drawSize(scope) & 0xffffffffL)) / 2.0F;
                // Both sizes grow with expansion: 0 gives a 4 dp stroke and a 5 dp thumb radius,
                // and 1 gives 6 dp and 7 dp, each converted to pixels.
                float strokeWidth = ComposeJava.toPx(scope, ((Number) expansion.getValue()).floatValue() * 2.0F + 4.0F);
                float thumbRadius = ComposeJava.toPx(scope, ((Number) expansion.getValue()).floatValue() * 2.0F + 5.0F);
                // Full track.
                ComposeJava.drawLine(scope, ColorKt.Color(1157627903),
                        (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(centerY) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (ComposeJava.drawSize(scope) >> 32))) << 32
                        | Float.floatToRawIntBits(centerY) & 0xffffffffL, strokeWidth, 1, null, 480);
                long baseColor = AppColors.white;
                long zeroX = Float.floatToRawIntBits(0.0F);
                long start = Float.floatToRawIntBits(centerY) & 0xffffffffL | zeroX << 32;
                long endX = Float.floatToRawIntBits(Float.intBitsToFloat((int) (ComposeJava.drawSize(scope) >> 32)) * startFraction);
                // White progress runs from x 0 to width times startFraction; for example, 0.4 of a
                // 300 px track ends at 120.
                DrawScope.drawLine(scope, baseColor, start, Float.floatToRawIntBits(centerY) & 0xffffffffL | endX << 32, strokeWidth, 1, null, 480);
                // While expansion is above zero, an accent segment up to endFraction is drawn over
                // the progress, with alpha equal to expansion times 0.6.
                if (((Number) expansion.getValue()).floatValue() > 0.0F) {
                    long accent = AppColors.accent();
                    ComposeJava.drawLine(scope, ComposeJava.withAlpha(accent, ((Number) expansion.getValue()).floatValue() * 0.6F),
                            (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(centerY) & 0xffffffffL,
                            (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (ComposeJava.drawSize(scope) >> 32)) * endFraction) << 32
                            | Float.floatToRawIntBits(centerY) & 0xffffffffL, strokeWidth, 1, null, 480);
                }
                // The thumb sits at startFraction normally and at endFraction while dragging is
                // true.
                long thumbCenter = (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (ComposeJava.drawSize(scope) >> 32))
                        * (!((Boolean) dragging.getValue()).booleanValue() ? startFraction : endFraction)) << 32
                        | Float.floatToRawIntBits(centerY) & 0xffffffffL;
                if (((Number) expansion.getValue()).floatValue() > 0.0F) {
                    // A halo 1.6 times the thumb radius is drawn before the solid thumb, so the
                    // thumb covers its centre.
                    DrawScope.drawCircle(scope, ColorAlpha.withAlpha(((Number) expansion.getValue()).floatValue() * 0.6F, baseColor), thumbRadius * 1.6F, thumbCenter, null, 120);
                }
                DrawScope.drawCircle(scope, baseColor, thumbRadius, thumbCenter, null, 120);
                return unit;
            }
        }
    }
}
