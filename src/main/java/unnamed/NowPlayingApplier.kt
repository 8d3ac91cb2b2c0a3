/*
 * Turns a queue state and a context name into the playback service's queue, queue title and active
 * id, after a 300 ms pause. Changes are written, and the service told, only when something differs
 * from what it already holds.
 */
package unnamed

import app.galnezo.host.android.PlaybackService
import app.revera.R
import com.music.spotui.data.entity.SongsModel
import com.music.spotui.di.ArtworkProvider
import kotlinx.coroutines.delay

class NowPlayingApplier {
    suspend operator fun invoke(state: Pair<PlayerStateCopy, String>) {
        val (queueState, contextName) = state

        // Let rapid changes settle; a newer value cancels this one.
        delay(300)

        // Each entry's id is the index it is given: 0 for the current song, and 1 upward for the
        // snapshot entries.
        fun cover(song: SongsModel, index: Int) =
            QueueEntry(
                title = song.title,
                artist = song.singer,
                artUrl = ArtworkProvider.artworkUri(song.coverUri)?.toString(),
                id = index.toLong(),
            )
        // Queued entries come before next-up ones, capped at 50, and the same capped list becomes
        // the controller's pendingIds.
        val snapshot = (queueState.queued + queueState.nextUp).take(50)
        PlaybackController.pendingIds = snapshot
        val current = queueState.current?.let { cover(it, 0) }
        // The current song is appended last, so with three queued songs and a current one the ids
        // run 1, 2, 3, 0.
        val songs =
            snapshot.mapIndexed { i, entry -> cover(entry.song, i + 1) } +
                listOfNotNull(current)

        // A blank context name falls back to the next_up string resource.
        val title = contextName.ifBlank { ServiceLocator.context().getString(R.string.next_up) }

        // Queue entry 0 is the current song when there is one; it is
        // marked active then, otherwise nothing is.
        val activeId = if (current != null) 0L else -1L

        // When the title, queue and active id all match what the service already holds, nothing is
        // written and updateQueue is skipped.
        if (
            title != PlaybackService.queueTitle ||
            songs != PlaybackService.queue ||
            activeId != PlaybackService.activeQueueId
        ) {
            PlaybackService.queue = songs
            PlaybackService.queueTitle = title
            PlaybackService.activeQueueId = activeId
            PlaybackService.instance?.updateQueue()
        }
    }
}
