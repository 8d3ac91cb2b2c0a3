/*
 * Shared tween spec: 15 ms duration, no delay, linear easing.
 */
package unnamed;

import androidx.compose.animation.core.TweenSpec;
import androidx.compose.animation.core.EasingKt;

public abstract class ConstantsHolder2 {
   public static final TweenSpec SPEC = new TweenSpec(15, 0, EasingKt.getLinearEasing());
}
