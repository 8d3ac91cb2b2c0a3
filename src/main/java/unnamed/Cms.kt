package unnamed

import android.media.MediaDrm
import java.util.UUID

object Cms {
    private val WIDEVINE = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)

    /** The version of the device's Widevine module, "unavailable" without one (or when it names none). */
    val widevineVersion: String by lazy {
        runCatching { MediaDrm(WIDEVINE).use { it.getPropertyString(MediaDrm.PROPERTY_VERSION) } }.getOrNull() ?: "unavailable"
    }
}
