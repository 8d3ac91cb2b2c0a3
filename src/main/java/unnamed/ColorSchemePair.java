/*
 * Immutable pair that holds a ColorSlot palette together with a Job2 scheme.
 */
package unnamed;


public final class ColorSchemePair {
   public final ColorSlot palette;
   public final Job2 scheme;

   public ColorSchemePair(ColorSlot palette, Job2 scheme) {
      this.palette = palette;
      this.scheme = scheme;
   }
}
