/*
 * Marks an episode played or unplayed through the repository's client; if that call throws,
 * removes the episode's url from the repository's pending collection on the main dispatcher.
 */
package unnamed

import com.music.spotui.data.entity.SongsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EpisodePlaybackTask(
    private val repository: EpisodeRepository,
    private val episode: SongsModel,
    private val played: Boolean,
) {
    suspend operator fun invoke() {
        runCatching {
            // Keeps the text after "episode:", so "x:episode:abc" becomes "spotify:episode:abc";
            // without that marker the whole url is kept.
            val uri = "spotify:episode:${episode.url.substringAfter("episode:")}"
            repository.client.markPlayed(uri, played)
        }.onSuccess {
            return
        }
        withContext(Dispatchers.Main) {
            EpisodeRemovalTask(episode).invoke()
        }
    }

    inner class EpisodeRemovalTask(private val episode: SongsModel) {
        suspend operator fun invoke() {
            repository.pending.remove(episode.url)
        }
    }
}
