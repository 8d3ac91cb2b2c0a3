/*
 * Runs once per frame for the drag whose key was captured at start, and stops when draggingKey
 * changes. Each pass applies any pending anchor from the shared holder, auto-scrolls near the top
 * or bottom edge, then calls moveItem and posts feedback when it reports a move.
 */
package unnamed

import android.os.Build
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext

// 拖拽期间在边缘区自动滚动 + 排序重排。
suspend fun CoroutineScope.DragAutoScrollJob2(
    anchor: ValueHolder2<Pair2<Int, Int>?>,
    gate: FloatRect,
    topPadPx: Float,
    bottomPadPx: Float,
    edgeZoneMax: Float,
    maxSpeed: Float,
    listState: AnimatedItem,
    draggingKey: ExplicitState<String?>,
    dragOrder: ExplicitState<Any?>,
    dragRows: ExplicitState<Any?>,
) { 
    // No active drag means nothing to do; the captured key marks this drag.
    val myKey: String = draggingKey.value ?: return
    var lastNanos = 0L
    while (true) {
        if (draggingKey.value != myKey) break
        // Suspends until the next frame and returns its time in nanoseconds.
        val now = currentCoroutineContext().frameClock.withFrameNanos { r12: Long -> r12 }
        // 帧间隔（秒），首帧为 0，上限 1/30 秒。
        val dt = if (lastNanos == 0L) 0f else ((now - lastNanos) / 1_000_000_000f).let { r2 ->
            if (r2 > 1f / 30f) 1f / 30f else r2
        }
        // A 50 ms gap gives dt 0.05 s, which is clamped to about 0.033 s.
        lastNanos = now

        // 待处理的锚点：列表首个可见项不是目标项时跳到该项与偏移。
        val pending = anchor.element
        if (pending != null) {
            val (pi, dy) = pending
            // Cleared first so each anchor is applied at most once.
            anchor.element = null
            if (listState.scrollPosition.indexState.intValue != pi) {
                listState.scrollToItem(pi, dy)
            }
        }

        // 自动滚动：手指移动超过阈值且压在边缘带内才滚，离边越深越快（0.2→1.0 倍 maxSpeed）。
        if (dt > 0f && (if (gate.pointerY > gate.viewportHeight / 2f) gate.pointerY - gate.startY > gate.slop else gate.pointerY - gate.startY < -gate.slop)) {
            run {
                val topEdge = topPadPx
                val bottomEdge = gate.viewportHeight - bottomPadPx
                // 有效边带：不超过可用高度的 1/4。
                val edgeZone = Math.min(edgeZoneMax, (bottomEdge - topEdge) / 4f)
                if (edgeZone <= 0f || bottomEdge - topEdge < 2f * edgeZone) return@run
                // 越缘深度：手指进入上边带或下边带的距离。
                val depth = Math.max(topEdge + edgeZone - gate.pointerY, gate.pointerY - (bottomEdge - edgeZone))
                if (depth <= 0f) return@run
                // Half depth gives 0.2 + 0.8 × 0.5² = 0.4, so the speed is 0.4 × maxSpeed.
                val speed = (maxSpeed * (0.2f + 0.8f * (depth / edgeZone).coerceIn(0f, 1f) * (depth / edgeZone).coerceIn(0f, 1f)))
                if (speed > 0f) {
                    // The lower half scrolls by a positive delta and the upper half by a negative
                    // one.
                    val delta = if (gate.pointerY > (topEdge + bottomEdge) / 2f) speed * dt else -(speed * dt)
                    listState.scrollBy(delta)
                }
            }
        }

        // 重排；命中后仅在窗口可见且有焦点时向视图投递一次反馈。
        if (moveItem(
                listState, gate, anchor, dragOrder, dragRows, myKey
        )) {
            // The value posted with the view depends on whether the SDK level is at least 34.
            val feedbackConstant: Int = if (Build.VERSION.SDK_INT >= 34) 27 else 4
            val activeView: View? = ViewRef.viewRef?.get() as View?
            if (activeView != null && activeView.windowVisibility == 0 && activeView.hasWindowFocus()) {
                activeView.post(ViewPostTask(activeView, feedbackConstant, 4))
            }
        }
    }
}
