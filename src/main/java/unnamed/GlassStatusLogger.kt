/*
 * Explains in one log line why the glass blur is in its current mode.
 */
package unnamed

import android.os.Build

/**
 * Logs why the liquid-glass treatment is (not) on.
 */
internal fun logGlassSupport(glassOn: Boolean, availability: BlurAvailability, path: BlurMode) {
    // The first matching branch wins, so an off switch is reported even on an unsupported device;
    // only supported, unreduced devices reach the mode check.
    val reason = when {
        !glassOn -> "the Liquid Glass switch is off"
        availability == BlurAvailability.UNSUPPORTED ->
            "Android ${Build.VERSION.SDK_INT} is below 12, no RenderEffect"
        availability == BlurAvailability.REDUCED -> "Remove animations is on"
        path == BlurMode.LENS ->
            "Android ${Build.VERSION.SDK_INT}: RuntimeShader lens and live RenderEffect blur"
        else ->
            "Android ${Build.VERSION.SDK_INT}: live RenderEffect blur, no RuntimeShader for the lens"
    }
    Log2.log("glass: $path ($reason)")
}
