package unnamed

import com.music.spotui.data.entity.Lyrics
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/** TrackLyricsLoader's last resort: the extensions' LYRICS hooks. */
internal object FallbackLyricsLookup {
    /** Asks every running lyrics extension at once; the first answer, in extension order, wins. */
    suspend fun fetch(track: LyricsTrack): Lyrics? = coroutineScope {
        val asks = AppState.lyricsExtensions()
            .map { id -> async { AppState.fetchExtension(id, track.id, track.title, track.artists, track.album, track.durationMs, track.extra) } }
        // The others are not waited for once one answered (a slower extension held the lyrics up to its 8 s).
        asks.firstNotNullOfOrNull { it.await() }.also { asks.forEach { it.cancel() } }
    }
}
