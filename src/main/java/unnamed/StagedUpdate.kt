package unnamed

import kotlinx.serialization.Serializable

/** An update of an installed extension, kept in its staging.zip until the user accepts it. */
@Serializable
data class StagedUpdate(val kept: Kept) {
    /** The staged version and the repository it came from. */
    @Serializable
    data class Kept(val version: String, val versionCode: Int = 0, val origin: String? = null)
}
