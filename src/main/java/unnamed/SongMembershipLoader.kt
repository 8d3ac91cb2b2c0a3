/*
 * Fills a cache, keyed by pl.a, with whether the playlist contains the song, doing the lookup on
 * the IO dispatcher. PlaylistContainsSong checks the song's Spotify track id against
 * PlaybackLauncher.d(pl.a).
 */
package unnamed

import android.content.Context
import com.music.spotui.data.entity.SongsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SongMembershipLoader(
    private val membership: CacheMap<String, Boolean>,
    private val pl: ItemRef,
    private val song: SongsModel,
    private val context: Context,
) {

    suspend fun load() {
        // A cached false counts as known, so only a missing key triggers the lookup. Songs with a
        // blank track id are never looked up.
        if (membership[pl.a] == null && !song.spotifyTrackId.isBlank()) {
            membership[pl.a] = withContext(Dispatchers.IO) {
                PlaylistContainsSong(context, pl, song).check()
            }
        }
    }

    class PlaylistContainsSong(
        private val context: Context,
        private val pl: ItemRef,
        private val song: SongsModel,
    ) {
        suspend fun check(): Boolean {
            return PlaybackLauncher.d(pl.a).contains(song.spotifyTrackId)
        }
    }
}
