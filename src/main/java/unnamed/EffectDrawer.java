/*
 * Draw callback that passes a qw4 built from two colours, made from seedA and seedB, to dx1.V0,
 * then adds one overlay picked by variant modulo 3. The overlays are a circle in rw0.e at 22
 * percent alpha, four black bands at 12 percent alpha, or a black circle at 18 percent alpha near
 * the lower left.
 */
package unnamed;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.util.List;

public final class EffectDrawer implements Function1 {

   public final long seedA;
   public final long seedB;
   public final int variant;

   public EffectDrawer(long seedA, long seedB, int variant) {
      this.seedA = seedA;
      this.seedB = seedB;
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object o) {
      DrawScope scope = (DrawScope)o;
      List colors = mw0.N(new Color[]{ComposeJava.color(this.seedA), ComposeJava.color(this.seedB)});

      // The high 32 bits of scope.a() hold the width float and the low 32 bits hold the height
      // float.
      float width = Float.intBitsToFloat((int)(scope.a() >> 32));
      float height = Float.intBitsToFloat((int)(scope.a() & 4294967295L));
      // Repacks width and height the same way. The mask stops the int's sign extension from
      // spilling into the high half.
      long gradientEnd = (long)Float.floatToRawIntBits(width) << 32 | (long)Float.floatToRawIntBits(height) & 4294967295L;
      qw4 gradient = new qw4(colors, null, 0L, gradientEnd);
      dx1.V0(scope, gradient, 0L, 0L, 0.0F, null, 0, 126);
      float minDimension = pa8.b(scope.a());
      // Java's remainder keeps the sign, so a negative variant such as -1 gives -1 and lands in
      // the default case.
      switch(this.variant % 3) {
      case 0: {
         long color = ComposeJava.withAlpha(rw0.e, 0.22F);
         // For a 400 by 200 area the centre is (272, 72), and the radius passed is 0.32 of
         // minDimension.
         float centerX = Float.intBitsToFloat((int)(scope.a() >> 32)) * 0.68F;
         float centerY = Float.intBitsToFloat((int)(scope.a() & 4294967295L)) * 0.36F;
         long center = (long)Float.floatToRawIntBits(centerX) << 32 | (long)Float.floatToRawIntBits(centerY) & 4294967295L;
         dx1.z0(scope, color, minDimension * 0.32F, center, null, 120);
         break;
      }
      case 1: {
         // Four bands, each the full width and 7 percent of the height. v7.B derives each top from
         // the index and the height.
         for (int index = 0; index < 4; index++) {
            long color = ComposeJava.withAlpha(ComposeJava.BLACK, 0.12F);
            float top = v7.B(index, 0.2F, 0.2F, Float.intBitsToFloat((int)(scope.a() & 4294967295L)));
            long topLeft = (long)Float.floatToRawIntBits(0.0F) << 32 | (long)Float.floatToRawIntBits(top) & 4294967295L;
            float bandWidth = Float.intBitsToFloat((int)(scope.a() >> 32));
            float bandHeight = Float.intBitsToFloat((int)(scope.a() & 4294967295L)) * 0.07F;
            long bandSize = (long)Float.floatToRawIntBits(bandWidth) << 32 | (long)Float.floatToRawIntBits(bandHeight) & 4294967295L;
            dx1.d0(scope, color, topLeft, bandSize, 0.0F, null, 0, 120);
         }
         break;
      }
      default: {
         long color = ComposeJava.withAlpha(ComposeJava.BLACK, 0.18F);
         // For a 400 by 200 area the centre is (80, 180), with radius 0.55 of minDimension.
         float centerX = Float.intBitsToFloat((int)(scope.a() >> 32)) * 0.2F;
         float centerY = Float.intBitsToFloat((int)(scope.a() & 4294967295L)) * 0.9F;
         long center = (long)Float.floatToRawIntBits(centerX) << 32 | (long)Float.floatToRawIntBits(centerY) & 4294967295L;
         dx1.z0(scope, color, minDimension * 0.55F, center, null, 120);
         break;
      }
      }
      return Unit.INSTANCE;
   }
}
