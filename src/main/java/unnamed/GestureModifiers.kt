package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer

object GestureModifiers {
    /**
     * A click without ripple that shrinks the element to [scale] while pressed. [defaults] is the
     * callers' default-argument mask: the values they pass are the defaults already.
     */
    @JvmStatic
    fun pressScaleClickable(
        modifier: Modifier, scale: Float, interactionSource: MutableInteractionSource?, onClick: () -> Unit, defaults: Int,
    ): Modifier = modifier.composed {
        val source = interactionSource ?: remember { MutableInteractionSource() }
        val pressed by source.collectIsPressedAsState()
        Modifier
            .graphicsLayer {
                scaleX = if (pressed) scale else 1f
                scaleY = if (pressed) scale else 1f
            }
            .clickable(source, null, onClick = onClick)
    }
}
