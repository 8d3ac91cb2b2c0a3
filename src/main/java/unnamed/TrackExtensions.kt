package unnamed

import app.galnezo.extensions.AudioStream
import com.music.spotui.data.entity.SongsModel

/** The songs a stream from an audio-source extension plays among (TrackStreamLoader). */
object TrackExtensions {
    /** [songs] when one of them is [trackId]'s, else the song [fetch] reads for it alone; null without one. */
    suspend fun resolveTracks(trackId: String, songs: List<SongsModel>, fetch: suspend () -> SongsModel?): List<SongsModel>? =
        songs.takeIf { list -> list.any { it.spotifyTrackId == trackId } } ?: fetch()?.let { listOf(it) }

    /** The queue [tracks] and where [target] stands in it. */
    fun splitAround(tracks: List<SongsModel>, target: SongsModel): Pair<List<SongsModel>, Int> = tracks to tracks.indexOf(target)
}

/** A song the audio-source extensions are asked for: its Spotify track id and what it is. */
class SourceTrack(val trackId: String, val title: String, val artist: String, val album: String, val durationMs: Long, val coverUrl: String) {
    /** What the AUDIO_SOURCE hook is handed: the track's uri. */
    val uri: String get() = "spotify:track:$trackId"
}

/** The queue to play from an extension's stream: its items, where to start, and the stream for the start item. */
class TrackStream(val queue: List<AudioTrack2>, val startIndex: Int, val stream: AudioStream)
