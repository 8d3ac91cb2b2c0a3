package unnamed

import android.net.Uri
import com.music.spotui.data.entity.SongsModel

/** Turns song rows into items the local player streams. */
object StreamResolver {
    /** The row as a queue item played from its own uri ([SongsModel.url]). */
    @JvmStatic
    fun toPlayable(song: SongsModel): AudioTrack2 = AudioTrack2(
        song.id.toLong(),
        Uri.parse(song.url),
        song.title,
        song.singer,
        song.album,
        song.durationMs,
        Uri.parse(song.coverUri),
        "",
        0,
        false,
    )

    /** The streams audio-source extensions gave, by the Spotify track id they play. */
    @JvmField
    val streams: MutableMap<String, app.galnezo.extensions.AudioStream> = java.util.concurrent.ConcurrentHashMap()

    /** Keeps [stream] as the one [trackId] plays from. */
    @JvmStatic
    fun cacheStream(trackId: String, stream: app.galnezo.extensions.AudioStream) {
        streams[trackId] = stream
    }

    /** The Spotify track [trackId] as a song row (its uri as the row's url), read within 10 s; null when it cannot be. */
    suspend fun fetchSongWithTimeout(trackId: String): SongsModel? = kotlinx.coroutines.withTimeoutOrNull(10_000L) {
        runCatching { SpotifyCatalogApi.getTrack("spotify:track:$trackId") }.getOrNull()?.let { t ->
            SongsModel(
                ("track:$trackId").hashCode() and 0x7fffffff, t.title, t.album?.name.orEmpty(), t.artists.joinToString(", ") { it.name },
                (t.album?.images?.firstOrNull() as? CoverArt)?.url.orEmpty(), t.id, trackId, t.explicit, t.durationMs, t.album?.uri?.substringAfterLast(':').orEmpty(),
                artistIds = t.artists.map { it.id.substringAfterLast(':') },
            )
        }
    }
}
