/*
 * Reads the device's cores, ABI word size, total memory, low-RAM flag and Android release into a
 * Spec. init caches one Spec, and tune logs the cached Spec or reads a new one when none is
 * cached.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Build

/** What the device offers: cores, word size, memory. */
object DeviceInfo {
    class Spec(
        @JvmField val cores: Int,
        @JvmField val is64Bit: Boolean,
        @JvmField val memoryMb: Long,
        @JvmField val lowRam: Boolean,
        @JvmField val androidRelease: String,
    )

    @JvmStatic
    var spec: Spec? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        spec = read(context)
    }

    /** Logs the device profile once it is known. */
    @JvmStatic
    fun tune(context: Context) {
        // If init has not run, tune reads a new Spec but does not store it.
        val s = spec ?: read(context)
        Log2.info("device: ${s.memoryMb} MB, ${s.cores} cores, ${if (s.is64Bit) "64" else "32"}-bit")
    }

    @JvmStatic
    fun read(context: Context): Spec {
        val am = context.getSystemService(ActivityManager::class.java)!!
        val info = ActivityManager.MemoryInfo()
        am.getMemoryInfo(info)
        // For example, a totalMem of 4294967296 bytes divided by 1048576 gives 4096 MB. A null
        // release becomes an empty string.
        return Spec(
            Runtime.getRuntime().availableProcessors(),
            Build.SUPPORTED_64_BIT_ABIS.isNotEmpty(),
            info.totalMem / (1024L * 1024L),
            am.isLowRamDevice,
            Build.VERSION.RELEASE ?: "",
        )
    }
}
