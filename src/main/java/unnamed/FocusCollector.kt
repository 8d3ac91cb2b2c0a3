/*
 * Turns an interaction stream into a boolean focus state. Each Focus is kept in a list, each
 * Unfocus removes the Focus it ends, and the state is true while any remain.
 */
package unnamed

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.MutableState as MutableState2
import androidx.compose.foundation.interaction.FocusInteraction.Focus
import androidx.compose.foundation.interaction.FocusInteraction.Unfocus as Post

class FocusCollector(
    private val source: InteractionSource,
    private val isFocused: MutableState2<Boolean>,
) {

    suspend fun run() {
        val active = ArrayList<Any>()
        source.interactions.collect { interaction ->
            when (interaction) {
                is Focus -> active.add(interaction)
                is Post -> active.remove(interaction.focus)
            }
            // Written after every interaction, including kinds that are neither Focus nor Unfocus.
            // For example, two Focus events followed by one Unfocus leave it true.
            isFocused.value = active.isNotEmpty()
        }
    }
}
