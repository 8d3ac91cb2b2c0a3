package unnamed

import kotlinx.serialization.Serializable

/** One installed extension: its id, switch, granted actions and the grants as the user gave them. */
@Serializable
data class Extension(
    val id: String,
    val enabled: Boolean = false,
    val granted: Set<String> = emptySet(),
    val rawGrants: List<ExtensionGrant> = emptyList(),
    val origin: String? = null,
)
