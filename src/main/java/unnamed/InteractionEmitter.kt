/*
 * Each call emits the one stored interaction into the interaction source and suspends until emit
 * returns.
 */
package unnamed

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.CoroutineScope

class InteractionEmitter(
    private val interactionSource: MutableInteractionSource,
    private val interaction: Interaction,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        interactionSource.emit(interaction)
    }
}
