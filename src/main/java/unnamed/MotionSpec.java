/*
 * Marks a Compose AnimationSpec as a MotionSpec without adding any members.
 */
package unnamed;

import androidx.compose.animation.core.AnimationSpec;

public interface MotionSpec extends AnimationSpec {
}
