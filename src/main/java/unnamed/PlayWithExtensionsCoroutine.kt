/*
 * Runs the extension play step and, when it reports no play, posts a follow-up to the main
 * handler. That follow-up either leaves the matching track alone or hands the track to the
 * fallback. isLatest is checked again on the main thread, so a request superseded by a newer one
 * does nothing.
 */
package unnamed

import com.music.spotui.data.entity.SongsModel
import java.util.concurrent.CancellationException

/**
 * Asks the extensions to play [trackId]; when none of them does, playback is handed back to
 * Spotify through [fallback].
 */
internal class PlayWithExtensionsCoroutine(
    private val play: ContentLambda3,
    private val isLatest: Function0<Boolean>,
    private val trackId: String,
    private val song: SongsModel?,
    private val fallback: Function0<Unit>,
) {

    internal suspend fun run() {
        val playedByExtension =
            try {
                play(isLatest, TaskDispatcher3(isLatest))
            } catch (c: CancellationException) {
                // Rethrown so that cancellation is neither logged nor sent on to the fallback.
                throw c
            } catch (e: Exception) {
                Log2.e("audio: asking the extensions for $trackId failed: $e")
                // An exception counts as a miss, so Spotify still gets the track.
                false // Treated as no match.
            }
        if (!playedByExtension) {
            PlaybackController.mainHandler.post {
                playOrFallback(isLatest, song, trackId, fallback)
            }
        }
    }

    private companion object {
        private fun playIfLatest(isLatest: Function0<Boolean>, song: SongsModel?) {
            if (isLatest()) PlaybackController.setCurrentTrack(song)
        }

        private fun playOrFallback(
            isLatest: Function0<Boolean>,
            song: SongsModel?,
            trackId: String,
            fallback: Function0<Unit>,
        ) {
            // Stops when the request is still latest and the player already matches this track's
            // title or id.
            if (isLatest() && PlaybackController.matchesTrack(song?.title, trackId)) return
            if (isLatest()) {
                val title = song?.title ?: trackId
                StringUtils2.logParts("audio: no extension had ", title, ", Spotify plays")
                // Before the fallback, the track is marked in extensionTried, the extension title
                // and fallback list are cleared, and contextUri is set to the track id.
                PlaybackController.extensionTried.add(trackId)
                PlaybackController.currentSongTitle.value = null
                PlaybackController.fallbackTrackList = null
                PlaybackController.contextUri = trackId
                fallback()
            }
        }

        private fun postPlay(isLatest: Function0<Boolean>, song: SongsModel?) {
            PlaybackController.mainHandler.post { playIfLatest(isLatest, song) }
        }
    }
}
