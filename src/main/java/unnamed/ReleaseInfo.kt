package unnamed

/** A release the update check found: version tag, release page, notes and the APK for this ABI. */
data class ReleaseInfo(
    @JvmField val version: String,
    @JvmField val url: String,
    @JvmField val notes: String,
    @JvmField val apk: String,
)
