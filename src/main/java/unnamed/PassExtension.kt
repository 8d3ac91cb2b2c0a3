/*
 * Serializable record of one extension; by default it is enabled, with no grants, storage or
 * settings.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class PassExtension(
    val id: String,
    val packageZip: String,
    val granted: List<String> = emptyList(),
    val enabled: Boolean = true,
    val storage: String? = null,
    val settings: String? = null,
)
