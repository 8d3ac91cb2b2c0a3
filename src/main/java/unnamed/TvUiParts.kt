@file:JvmName("TvUiParts")

package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// The remembered callbacks of TvUiComponents (focus, layer, draw, position and key handlers).

/** The tabs of the TV shell, in the order the tab bar shows them. */
enum class TabKind { Home, Library, Search, Extensions, NowPlaying }

/** Where a tab sits in the tab bar, in dp. */
class TabBounds(@JvmField val left: Float, @JvmField val width: Float, @JvmField val height: Float)

/** One page of the home hero carousel. */
data class HeroItem(
    @JvmField val title: String,
    @JvmField val label: String,
    @JvmField val description: String,
    @JvmField val imageUrl: String,
)

/** Time each hero page stays before the carousel moves on. */
private const val HERO_ADVANCE_MS = 8000L

/** Records whether the node has focus. */
fun focusFlag(focused: MutableState<Boolean>): (FocusState) -> Unit = { focused.value = it.isFocused }

/** Records the focus and passes it on to the listener. */
fun focusFlag(listener: (Boolean) -> Unit, focused: MutableState<Boolean>): (FocusState) -> Unit = {
    focused.value = it.isFocused
    listener(it.isFocused)
}

/** A focus listener that does nothing. */
fun noFocusListener(): (Boolean) -> Unit = {}

/** Records the tab as the focused one when it gains focus. */
fun tabFocus(tab: TabKind, focusedTab: MutableState<TabKind?>): (FocusState) -> Unit = {
    if (it.isFocused) focusedTab.value = tab
}

/** Records the tab's place in the bar. */
fun tabPosition(density: Density, bounds: SnapshotStateMap<TabKind, TabBounds>, tab: TabKind): (LayoutCoordinates) -> Unit = {
    with(density) {
        bounds[tab] = TabBounds(it.positionInParent().x.toDp().value, it.size.width.toDp().value, it.size.height.toDp().value)
    }
}

/** Fades the layer with the animated alpha. */
fun alphaLayer(alpha: State<Float>): GraphicsLayerScope.() -> Unit = { this.alpha = alpha.value }

/** Scales the layer from 1 up to `scale` as focus animates in. */
fun scaleLayer(scale: Float, progress: State<Float>): GraphicsLayerScope.() -> Unit = {
    val s = 1f + (scale - 1f) * progress.value
    scaleX = s
    scaleY = s
}

/** A soft focus-coloured glow behind a rounded card, growing with the focus progress. */
fun glowBehind(cornerRadius: Float, progress: State<Float>): DrawScope.() -> Unit = {
    val p = progress.value
    if (p > 0f) {
        val spread = 8.dp.toPx() * p
        drawRoundRect(
            color = Color(Palette.focusColor.toULong()).copy(alpha = 0.35f * p),
            topLeft = Offset(-spread, -spread),
            size = Size(size.width + 2 * spread, size.height + 2 * spread),
            cornerRadius = CornerRadius(cornerRadius.dp.toPx() + spread),
        )
    }
}

/** The icon button's layer: it grows by a tenth when focused. */
fun iconButtonLayer(progress: State<Float>): GraphicsLayerScope.() -> Unit = scaleLayer(1.1f, progress)

/** The icon button's glow: a focus-coloured ring behind the circle. */
fun iconButtonGlow(progress: State<Float>): DrawScope.() -> Unit = {
    val p = progress.value
    if (p > 0f) {
        drawCircle(Color(Palette.focusColor.toULong()).copy(alpha = 0.3f * p), radius = size.minDimension / 2f + 6.dp.toPx() * p)
    }
}

/** Moves the hero to the next page after a while, unless it has focus. */
fun heroAutoAdvance(items: List<*>, focused: State<Boolean>, index: MutableIntState): suspend CoroutineScope.() -> Unit = {
    if (!focused.value && items.size > 1) {
        delay(HERO_ADVANCE_MS)
        index.intValue = (index.intValue + 1) % items.size
    }
}

/** Left and right on the focused hero page through it; at either end the key moves focus on. */
fun heroKeys(items: List<*>, index: MutableIntState): (KeyEvent) -> Boolean = { event ->
    if (event.type != KeyEventType.KeyDown) {
        false
    } else if (event.key == Key.DirectionLeft && index.intValue > 0) {
        index.intValue -= 1
        true
    } else if (event.key == Key.DirectionRight && index.intValue < items.size - 1) {
        index.intValue += 1
        true
    } else {
        false
    }
}
