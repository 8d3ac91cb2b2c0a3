/*
 * Computes a pixel offset from the current Density and a float state. The values are combined with
 * LazyInit.clamp in one of two ways chosen by reverse, and both coordinates are returned packed
 * into an OffsetValue.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function1;

public final class ScrollOffsetLambda implements Function1 {

   public final boolean reverse;
   public final float start;
   public final float size;
   public final float itemSize;
   public final MutableState offsetState;
   public final float endOffset;
   public final float startOffset;

   public ScrollOffsetLambda(boolean reverse, float start, float size, float itemSize, MutableState offsetState, float endOffset, float startOffset) {
      this.reverse = reverse;
      this.start = start;
      this.size = size;
      this.itemSize = itemSize;
      this.offsetState = offsetState;
      this.endOffset = endOffset;
      this.startOffset = startOffset;
   }

   @Override
   public final Object invoke(Object param) {
      Density context = (Density)param;
      context.getClass();
      boolean reverse = this.reverse;
      float start = this.start;
      MutableState offsetState = this.offsetState;
      // Forward mode adds start to a value built from the centering gap (size - itemSize) / 2;
      // size 100 and itemSize 40 give a gap of 30.
      int x = context.roundToPx(reverse ? LazyInit.clamp(0.0F, start, PlayerComposablesKt.readFloatState(offsetState)) : start + LazyInit.clamp((this.size - this.itemSize) / 2.0F, 0.0F, PlayerComposablesKt.readFloatState(offsetState)));
      float y;
      if (reverse) {
         // Reverse mode negates endOffset and passes 8 into the clamp, while forward mode adds 8
         // after it.
         y = LazyInit.clamp(-this.endOffset, 8.0F, ((Number)offsetState.getValue()).floatValue());
      } else {
         float fraction = ((Number)offsetState.getValue()).floatValue();
         y = LazyInit.clamp(this.startOffset, 0.0F, fraction) + 8.0F;
      }

      // x in the high 32 bits, y in the low 32 bits
      long packed = context.roundToPx(y) & 4294967295L | (long)x << 32;
      return new OffsetValue(packed);
   }
}
