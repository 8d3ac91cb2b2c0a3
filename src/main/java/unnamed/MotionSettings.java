/*
 * Holds the reduce-motion flag as Compose state loaded from preferences; both readers return its
 * current value and ignore the Composer passed in.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

/** The "reduce motion" setting (settings_prefs.reduce_motion): animations snap instead of moving. */
public final class MotionSettings {
    public static final MutableState reducedMotion = ResultFailure.booleanState(0, "settings_prefs", "reduce_motion", false);

    public static boolean isReducedMotion(Composer composer) {
        return (Boolean) reducedMotion.getValue();
    }

    /**
     * Gives the same answer as isReducedMotion, for callers that use this name.
     */
    public static boolean reduceMotion(Composer composer) {
        return isReducedMotion(composer);
    }
}
