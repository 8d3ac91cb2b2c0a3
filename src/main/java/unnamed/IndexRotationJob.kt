package unnamed

import androidx.compose.runtime.MutableIntState
import com.music.spotui.data.entity.HomeItem
import kotlinx.coroutines.delay

/** Waits 8s and advances [index] to the next item, unless focus is held or there is at most
 * one item. */
internal suspend fun rotateIndex(items: List<HomeItem>, focused: Boolean, index: MutableIntState) {
    if (focused || items.size <= 1) return
    delay(8000L)
    // Wraps to 0 after the last item: with 3 items, 2 becomes 0.
    index.intValue = (index.intValue + 1) % items.size
}
