package unnamed

import android.net.Uri

/**
 * An audio file on the phone, as LocalAudioQuery reads it from MediaStore. The queue keys it by
 * "local:" plus [id] and plays it from [uri]; the folder rules look at [path].
 */
data class AudioTrack2(
    val contentId: Long,
    val contentUri: Uri,
    val title: String,
    val artist: String,
    val album: String,
    val durationMs: Long,
    val coverUri: Uri,
    val relativePath: String,
    val trackNum: Int,
    val isAudiobook: Boolean,
) {
    /** The MediaStore id. */
    val id: Long get() = contentId

    /** The content uri the player opens (a field, as the queue code reads it). */
    @JvmField
    val uri: Uri = contentUri

    /** Its artists' names (the one [artist]), as the playback engines describe a track. */
    val artists: List<String> get() = listOf(artist)

    /** The folder the file is in, relative to its volume ("Music/Album/"). */
    val path: String get() = relativePath
}
