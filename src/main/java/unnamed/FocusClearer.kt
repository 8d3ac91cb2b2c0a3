/*
 * Runs the focus trigger once; its result is discarded.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

// 失败时静默忽略。
suspend fun CoroutineScope.FocusClearer(focus: ContextOptions) {
    runCatching { focus.trigger() }
}
