package unnamed

import androidx.compose.runtime.LongState as PositionHolder
import androidx.compose.runtime.MutableLongState as MutablePosition
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Polls the duration while the lifecycle is at least STARTED:
 * every 300 ms while it is not positive, every 1500 ms once it is. */
internal suspend fun LifecycleDurationObserver(
    lifecycle: Lifecycle,
    duration: PositionHolder,
) {
    // repeatOnLifecycle cancels the poll below STARTED and restarts it on return, so nothing polls
    // in the background.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        DurationPollLoop(duration)
    }
}

/** The effect block SpotifyUiUtils.createLibraryViewModelState launches. */
fun lifecycleDurationBlock(lifecycle: Lifecycle, duration: PositionHolder): suspend CoroutineScope.() -> Unit = { LifecycleDurationObserver(lifecycle, duration) }

/** Reads the duration, writes it only if it changed, then waits. */
private suspend fun DurationPollLoop(duration: PositionHolder) {
    val position = duration as MutablePosition
    while (true) {
        val current = PlaybackController.duration()
        // Writing only on change keeps readers from being notified every tick.
        if (current != position.value) position.value = current
        delay(if (current > 0L) 1500L else 300L)
    }
}
