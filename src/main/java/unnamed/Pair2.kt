/*
 * Serializable two-value holder whose toString prints as (first, second).
 */
package unnamed

import java.io.Serializable

data class Pair2(
    val first: Any?,
    val second: Any?,
) : Serializable {
    override fun toString(): String = "($first, $second)"
}
