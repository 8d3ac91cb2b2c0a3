/*
 * Easing curve that returns every fraction unchanged, giving linear progress.
 */
package unnamed;


public final class IdentityEasing implements EasingCurve {
   @Override
   public final float transform(float fraction) {
      return fraction;
   }
}
