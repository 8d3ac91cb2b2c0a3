package unnamed

import kotlinx.serialization.Serializable

/** A grant given to an extension; [tooBroad] marks one this version no longer allows. */
@Serializable
data class ExtensionGrant(
    val action: String,
    val host: String? = null,
    val tooBroad: Boolean = false,
)
