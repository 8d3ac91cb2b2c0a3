/*
 * Serializable record holding t, plus v and set, which default to empty.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class PassPref(
    val t: String,
    val v: String = "",
    val set: List<String> = emptyList(),
)
