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
}
