/*
 * Builds qo7 corner sets from CornerSize values, either one value for all four corners or one per
 * corner. fromDefaults turns a bitmask into per-corner sizes before calling fromEach.
 */
package unnamed;

import androidx.compose.foundation.shape.CornerSize;
import androidx.compose.foundation.shape.CornerSizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;

public abstract class CornerSizeFactory {
   /**
    * The int form of CornerSize is a percentage, so this is 50 percent on every corner.
    */
   public static final qo7 FULLY_ROUNDED = fromInt(50);

   public static final qo7 fromInt(int size) {
      CornerSize corner = CornerSizeKt.CornerSize(size);
      return new qo7(corner, corner, corner, corner);
   }

   public static final qo7 fromFloat(float cornerSize) {
      CornerSize corner = ComposeLibJava.dpCornerSize(cornerSize);
      return new qo7(corner, corner, corner, corner);
   }

    public static final qo7 fromEach(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Argument order is top-left, top-right, bottom-right, bottom-left, the same order qo7
        // receives them.
        return new qo7(ComposeLibJava.dpCornerSize(topLeft), ComposeLibJava.dpCornerSize(topRight), ComposeLibJava.dpCornerSize(bottomRight), ComposeLibJava.dpCornerSize(bottomLeft));
    }

    public static qo7 fromDefaults(float topLeftDefault, float topRightDefault, int defaultsMask) {
        float topLeft;
        float topRight;
        float bottomRight;
        float bottomLeft;
        // A set bit forces that corner to 0, and a clear bit keeps the given value, or 28 for the
        // two bottom corners. Example: mask 5 gives topLeft 0, topRight topRightDefault,
        // bottomRight 0, bottomLeft 28.
        if ((defaultsMask & 1) == 0) {
            topLeft = topLeftDefault;
        } else {
            topLeft = 0.0F;
        }

        if ((defaultsMask & 2) == 0) {
            topRight = topRightDefault;
        } else {
            topRight = 0.0F;
        }

        if ((defaultsMask & 4) == 0) {
            bottomRight = 28.0F;
        } else {
            bottomRight = 0.0F;
        }

        if ((defaultsMask & 8) == 0) {
            bottomLeft = 28.0F;
        } else {
            bottomLeft = 0.0F;
        }

        return fromEach(topLeft, topRight, bottomRight, bottomLeft);
    }
}
