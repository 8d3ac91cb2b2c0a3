package unnamed

/**
 * Syncs the clock to the current position once, then on every frame while
 * playing in word mode.
 */
class PositionUpdater(
    private val clock: PositionHolder,
    private val playing: Boolean,
    private val wordMode: Boolean,
    private val currentPosition: StateHolder<() -> Long>,
) {
    suspend operator fun invoke() {
        fun sync() {
            // Negative positions are clamped to 0.
            val position = currentPosition.value()
            (clock as MutablePosition).update(if (position < 0L) 0L else position)
        }
        sync()
        // When paused or not in word mode, the clock is synced exactly once.
        if (!playing || !wordMode) return
        // Loops until the coroutine is cancelled.
        while (true) {
            SpotifyUiUtils.awaitFrame { sync() }
        }
    }
}
