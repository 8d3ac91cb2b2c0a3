package unnamed

import android.content.Context
import kotlinx.coroutines.flow.first

/** Polls the playback state, waits until the session is ready, then loads the player config. */
internal class StartupDelayCoroutine(private val context: Context) {

    internal suspend fun run() {
        PlaybackController.pollPlaybackState()

        // Suspends until the session reports that it is ready.
        val ready =
            AppServices.session()
                .readyFlow()

        // Returns at the first true value; if none comes, it waits with no timeout.
        ready.first { it }

        PlayerConfigCache.getOrFetch(context, 10_000L)
    }
}
