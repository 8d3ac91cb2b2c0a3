/*
 * Keeps a callback's progress in step with playback position: while paused it rechecks every 250
 * ms, and while playing it pushes the position through a frame callback from the coroutine's frame
 * clock.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay

suspend fun blendLoop(blend: ListCallback?) {
    if (blend == null) return
    while (true) {
        if (!LocalPlayback.isPlaying()) {
            delay(250)
            continue
        }

        val emit: (Long) -> Unit = { emitTime(blend, it) }

        val frameClock = FrameClocks.of(coroutineContext)
        frameClock.withFrame(emit)
    }
}

private fun emitTime(blend: ListCallback, frameNanos: Long) {
    blend.progress.update(LocalPlayback.position())
}
