/*
 * Sets a Compose state to the session's ignoreinrecs answer for one track URI, or to null when
 * there is no id.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal class IgnoreInRecsCheck(private val hasId: Boolean, private val trackUri: String) {
    suspend fun run(state: MutableState<Boolean?>) {
        if (!hasId) {
            state.value = null
            return
        }
        // Any failure, such as a reply without exactly one value or a non-Boolean one, leaves
        // null.
        state.value =
            runCatching {
                AppServices.currentSession().extras
                    .call(
                        "ignoreinrecs",
                        listOf(trackUri),
                    ).single() as Boolean
            }.getOrNull()
    }
}
