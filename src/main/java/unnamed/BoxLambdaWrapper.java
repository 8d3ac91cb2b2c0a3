/*
 * Two-argument function that draws SpacerDivider with the values captured at construction. The
 * composer comes from the first argument and the second argument is not read. Both kind branches
 * make the same call and return VoidResult.
 */
package unnamed;

public final class BoxLambdaWrapper implements BinaryFunction {
   public final byte kind;
   public final NullaryFunction $resume;
   public final boolean $playing;
   public final float $overscrollPx;
   public final float $settleSpeed;
   public final NullaryFunction $onClose;
   public final int $$changed;
   public final byte $$default;

   public BoxLambdaWrapper(NullaryFunction resume, boolean playing, float overscrollPx, float settleSpeed, NullaryFunction onClose, int changed, int defaults, byte kind) {
      this.kind = kind;
      this.$resume = resume;
      this.$playing = playing;
      this.$overscrollPx = overscrollPx;
      this.$settleSpeed = settleSpeed;
      this.$onClose = onClose;
      this.$$changed = changed;
      // Only the low 8 bits of defaults are kept.
      this.$$default = (byte) defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      byte kind = this.kind;
      VoidResult done = VoidResult.INSTANCE;
      int value = this.$$changed;
      switch (kind) {
         case 0: {
            RenderContext composer = (RenderContext) composerArg;
            // Forces bit 0 of the captured changed mask on before AppHelpers.spreadBits converts
            // it for the draw call.
            int updated = AppHelpers.spreadBits(value | 1);
            SpacerDivider.draw($overscrollPx, $settleSpeed, updated, $$default, composer, $resume, $onClose, $playing);
            return done;
         }
         default: {
            RenderContext composer = (RenderContext) composerArg;
            int updated = AppHelpers.spreadBits(value | 1);
            SpacerDivider.draw($overscrollPx, $settleSpeed, updated, $$default, composer, $resume, $onClose, $playing);
            return done;
         }
      }
   }
}
