package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The library screen's colors and its list's scrollbar. */
object DrawUtils {
    /** The palette's color as it is shown (packed Color value). */
    @JvmStatic
    fun adjustedColor(color: Long): Long = color

    /** The packed Color value to draw. */
    @JvmStatic
    fun resolveColor(color: Long): Long = color

    /**
     * A thin thumb along the list's end edge, sized and placed by the visible share of [state]'s
     * items; nothing while every item fits. [inset] is the thumb's distance from the edge in dp.
     */
    @JvmStatic
    @Composable
    fun scrollbar(state: LazyListState, modifier: Modifier, inset: Int) {
        Box(
            modifier.fillMaxHeight().padding(end = inset.dp).width(3.dp).drawBehind {
                val info = state.layoutInfo
                val total = info.totalItemsCount
                val visible = info.visibleItemsInfo.size
                if (total == 0 || visible >= total) return@drawBehind
                val thumb = size.height * visible / total
                val top = (size.height - thumb) * state.firstVisibleItemIndex / (total - visible).coerceAtLeast(1)
                drawRoundRect(Color(0x66FFFFFF), Offset(0f, top.coerceAtMost(size.height - thumb)), Size(size.width, thumb), CornerRadius(size.width / 2))
            },
        )
    }
}
