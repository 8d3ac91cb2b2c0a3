package unnamed

import androidx.compose.runtime.ProduceStateScope
import java.util.Locale

// Produces the quality label for the current track: for local playback the file's
// extension and details or the cached extension stream's quality, otherwise the
// player's codec and bitrate.
class TrackInfoLabel(private val local: Boolean) {

    suspend fun ProduceStateScope<String>.produce() {
        // A local file match comes first, then a cached extension stream, and otherwise an empty
        // label.
        if (local) {
            val track = PlayerState.currentTrack()
            val file = if (track != null) LocalFiles.find(track.id) else null
            if (file != null) {
                val name = file.fileName
                // With no dot, the whole name is used. For example, "song.flac" gives "FLAC".
                val extension = name.substringAfterLast('.', name).uppercase(Locale.ROOT)
                value = "$extension \u00b7 ${file.details}"
                return
            }
            var quality: String? = null
            if (track != null) {
                val uri = track.uri
                // Only "galnezo-ext" URIs are looked up. The key is the last path segment, or ""
                // if there is none.
                if (uri != null && uri.scheme == "galnezo-ext") {
                    val key = uri.lastPathSegment ?: ""
                    val cached = ExtensionStreams.streamCache[key] as CachedStream?
                    val stream = cached?.stream
                    if (stream != null) {
                        quality = stream.qualityLabel()
                    }
                }
            }
            value = quality ?: ""
            return
        }

        val format = PlaybackEngine.get().formatInfo.f() as Pair<*, *>
        val bitrate = (format.component1() as Number).toInt()
        val codec = format.component2() as String
        // The bitrate is divided by 1000 with truncation, so 320500 gives "320 kbit/s". A value of
        // 0 or less yields an empty label.
        value = if (bitrate > 0) {
            "${gi4.C(codec)} \u00b7 ${bitrate / 1000} kbit/s"
        } else {
            ""
        }
    }
}
