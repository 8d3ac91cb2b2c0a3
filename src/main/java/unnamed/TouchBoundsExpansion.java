/*
 * Value object whose equality, hash and text come from fixed constants: start and end 10 dp, top
 * and bottom 40 dp, and layout-direction aware. Each dp comparison in equals pairs a constant with
 * itself, so only the type decides equality.
 */
package unnamed;

/** Fixed touch-area expansion of 10 dp at the sides and 40 dp at top and bottom; all instances are equal. */
public final class TouchBoundsExpansion {

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      return other instanceof TouchBoundsExpansion && ComposeLibJava.dpEquals(10.0F, 10.0F) && ComposeLibJava.dpEquals(40.0F, 40.0F)
            && ComposeLibJava.dpEquals(10.0F, 10.0F) && ComposeLibJava.dpEquals(40.0F, 40.0F);
   }

   @Override
   public final int hashCode() {
      // Folds start, top, end and bottom in that order, passing 31 to each
      // SharedOutlines.hashStep, then adds Boolean.hashCode(true), which is 1231, for the
      // layout-direction flag.
      int hash = SharedOutlines.hashStep(40.0F,
            SharedOutlines.hashStep(10.0F, SharedOutlines.hashStep(40.0F, Float.hashCode(10.0F) * 31, 31), 31), 31);
      return Boolean.hashCode(true) + hash;
   }

   @Override
   public final String toString() {
      // Each dp value is formatted by ComposeLibJava.dpToString before being joined into the fixed
      // text.
      String start = ComposeLibJava.dpToString(10.0F);
      String top = ComposeLibJava.dpToString(40.0F);
      String end = ComposeLibJava.dpToString(10.0F);
      String bottom = ComposeLibJava.dpToString(40.0F);
      return SharedOutlines.concatEnd(SharedOutlines.concatStart("DpTouchBoundsExpansion(start=", start, ", top=", top, ", end="),
            end, ", bottom=", bottom, ", isLayoutDirectionAware=true)");
   }
}
