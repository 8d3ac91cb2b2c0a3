package unnamed

import kotlinx.coroutines.withTimeoutOrNull
import kotlin.math.abs

/**
 * Brings Spotify to [uri] at [at], the song the page has just picked. If
 * Spotify already plays that song, only the position is kept in step. If
 * the song is in Spotify's queue, it is played from there. Otherwise it is
 * played from [context].
 */
internal class PlaybackSyncAction(
    private val controller: PlaybackController4,
    private val first: Boolean,
    private val newSong: Boolean,
    private val uri: String,
    private val at: Long,
    private val context: String
) {
    sealed interface Result {
        // The song already plays on Spotify: only keep the position in step.
        object Done : Result
        // Play `queue[index]` from Spotify's queue.
        data class SkipToTrack(val index: Int) : Result
        // Play the context URI landing on the desired track at ms.
        object PlayFromContext : Result
    }

    suspend fun execute(isCurrent: () -> Boolean) {
        val session = controller.session
        session.awaitReady(refresh = true)
        if (!session.isReady) session.refresh(force = true)
        // On first play, a device that is already playing is pulled here
        // before the page plays.
        val owner = if (first) controller.findPlayingDevice() else null
        if (first && owner != null) {
            controller.log("$owner has playback: pulled here before the page plays")
            // null when the pull does not answer in time.
            val pulled = withTimeoutOrNull(5_000L) { runCatching { controller.session.pullFromDevice() } }
            if (pulled == null || pulled.isFailure) {
                controller.log("pull here failed: ${pulled?.exceptionOrNull()?.message ?: "no answer"}")
            }
        }

        // Stop if this action no longer applies.
        if (!isCurrent()) return

        val state = controller.session.currentState.value
        val queue = controller.session.playlist.value?.tracks() ?: emptyList()
        val plan = when {
            // When newSong is false the plan is always PlayFromContext, even if Spotify already
            // plays uri.
            !newSong -> Result.PlayFromContext
            state != null && state.item?.uri == uri && !state.isPaused -> Result.Done
            else -> {
                // Look for the song in Spotify's queue
                val index = queue.indexOfFirst { it.uri == uri }
                if (index >= 0) Result.SkipToTrack(index) else Result.PlayFromContext
            }
        }

        // An ad counts as due only when Spotify's current song differs from uri and equals the
        // pending ad. In that case adDueUntil is set 8 s past fallbackClock.
        if (
            state?.item?.uri?.let { it != uri && it == controller.session.pendingAdUri() } == true
        ) {
            controller.log("an ad is due after ${state?.item?.uri} on Spotify: $uri plays there after it")
            controller.adDueUntil = controller.fallbackClock() + 8_000L
        }

        if (plan === Result.Done) {
            controller.log("the page plays $uri already (gone on to its queued copy): kept in step")
            val position = state?.positionAt(controller.deadlineClock()) ?: at
            // Seeks only when the drift exceeds 1.5 s. A position of 10_200 against at 9_000 is
            // 1_200 off, so no seek is made.
            if (abs(position - at) > 1_500L) controller.session.seek(at)
            return
        }

        if (plan is Result.SkipToTrack) {
            controller.log("$uri played from Spotify's queue")
            controller.session.playQueueItem(queue[plan.index])
        } else {
            controller.session.playFrom(
                contextUri = context,
                skipToUri = if (uri == context) null else uri,
                positionMs = at
            )
            // Returns here, so only a queue skip consumes the queue buffer.
            return
        }

        val buffer = controller.queueBuffer
        // The buffer is consumed under its lock so no other holder changes it meanwhile.
        synchronized(buffer.lock) {
            buffer.consume(uri)
        }
        // Positions of 1.5 s or less are not seeked.
        if (at > 1_500L) controller.session.seek(at)
    }
}
