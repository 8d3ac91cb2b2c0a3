/*
 * Plays a sorted song list as a queue of local tracks, starting at the chosen song. Local folder
 * entries are keyed by their URL. Songs with no matching local entry are dropped, and the queue
 * keeps the sorted order of the rest.
 */
package unnamed

import android.app.Application
import com.music.spotui.data.entity.ContextPageModel
import com.music.spotui.data.entity.SongsModel
import kotlinx.coroutines.CoroutineScope

internal class SortedPlaylistCoroutine(private val sorted: List<SongsModel>, private val owner: PlaylistViewModel, private val p: ContextPageModel, private val withScope: LocalTrackMapper, private val song: SongsModel): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val app: Application = ServiceLocator.application()
        // If two local entries share a URL, associateBy keeps the last one.
        LocalFolderRepository.listLocalFolders(app).associateBy { withScope.urlOf(it) }.let {urlToTrack ->
            sorted.mapNotNull {
                    song ->
                urlToTrack[song.url]
            }.let {
                playbackTracks ->
                val startIndex = playbackTracks.indexOfFirst { withScope.urlOf(it) == song.url }.coerceAtLeast(0)
                    // When no song matched a local entry, nothing is played.
                    if (playbackTracks.isNotEmpty()) {
                        QueuePlayer.playQueue(
                            tracks = playbackTracks,
                            startIndex = startIndex,
                            shuffle = owner.settings.shuffleEnabled.value,
                            name = p.name,
                            uri = p.uri,
                        )
                    }
            }
        }
    }

}
