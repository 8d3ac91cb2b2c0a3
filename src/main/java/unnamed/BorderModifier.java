/*
 * Holds a shape and a border width. g creates a BorderNode carrying both values, and h copies them
 * into an existing node; equals and hashCode cover both fields.
 */
package unnamed;

final class BorderModifier extends pq5 {

   public final uq1 shape;

   public final float borderWidth;

   public BorderModifier(uq1 shape, float borderWidth) {
      this.shape = shape;
      this.borderWidth = borderWidth;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }

      if (!(obj instanceof BorderModifier other)) {
         return false;
      }

      uq1 otherShape = other.shape;
      // Shapes are compared by reference, not with equals, so two distinct shape objects make the
      // holders unequal.
      if (this.shape != otherShape) {
         return false;
      }

      return this.borderWidth == other.borderWidth;
   }

   @Override
   public final jq5 g() {
      BorderNode renderer = new BorderNode();
      renderer.shape = this.shape;
      renderer.borderWidth = this.borderWidth;
      return renderer;
   }

   @Override
   public final void h(jq5 s) {
      BorderNode renderer = (BorderNode) s;
      renderer.shape = this.shape;
      renderer.borderWidth = this.borderWidth;
   }

   @Override
   public final int hashCode() {
      // Uses the usual 31-multiplier combination; identical shapes give identical hashes, which
      // matches equals.
      int hash = this.shape.hashCode() * 31;
      return Float.hashCode(this.borderWidth) + hash;
   }
}
