/*
 * Serializable name and value pair for one cookie.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class PassCookie(val name: String, val value: String)
