/*
 * Static forwarders to WindowInsetsAnimation constructors and WindowInsets.Builder.setInsets.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {
    /**
     * i is the inset type mask and j the duration in milliseconds.
     */
    public static WindowInsetsAnimation createAnimation(int i, Interpolator interpolator, long j) {
        return new WindowInsetsAnimation(i, interpolator, j);
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets insets, Insets insets2) {
        // The first Insets is the lower bound and the second the upper bound.
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }

    // Intentionally empty.
    public static void noOp() {}

    /**
     * i is the type mask that the insets apply to.
     */
    public static void setBuilderInsets(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsets(i, insets);
    }
}
