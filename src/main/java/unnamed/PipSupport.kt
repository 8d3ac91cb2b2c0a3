/*
 * Asks the app-wide context's package manager whether the device declares picture-in-picture.
 */
package unnamed

import android.content.pm.PackageManager

/** Whether this device offers picture-in-picture. */
object PipSupport {
    @JvmStatic
    fun a(): Boolean =
        ServiceLocator.context().packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
}
