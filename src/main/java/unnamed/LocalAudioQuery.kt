/*
 * Queries MediaStore for external audio that passes a duration and folder filter, sorted by title
 * ignoring case, and turns each row into an AudioTrack2 with content and album-art uris. Without
 * audio permission it returns an empty list. Otherwise a stored result is reused unless refresh is
 * set, and each fresh scan replaces that stored list.
 */
package unnamed

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.LocalAudioQuery(
    context: Context,
    refresh: Boolean
): List<AudioTrack2> {
    // Checked before the cache, so losing permission hides even previously cached tracks.
    if (!LocalFolderRepository.hasAudioPermission(context)) return emptyList()
    // 已扫过且不要求刷新时直接用缓存。
    LocalFolderRepository.cachedTracks?.let { cached -> if (!refresh) return cached }
    val cu = MediaStore.Audio.Media.getContentUri("external")
    val proj = arrayOf(
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
        MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION,
        MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.RELATIVE_PATH,
        MediaStore.Audio.Media.TRACK, MediaStore.Audio.Media.IS_PODCAST,
        MediaStore.Audio.Media.IS_AUDIOBOOK
    )
    // Each folder becomes a NOT LIKE 'name/%' clause, so a path like Ringtones/x/ is excluded
    // while Music/x/ passes; the split "30" + "000" reads as 30000 ms.
    val dirs = arrayOf("Ringtones", "Notifications", "Alarms", "Android")
    // 音乐 ≥30s；或 ≥20s 且 relative_path 不在铃声/通知/闹钟/Android 目录下。
    val where = "(${MediaStore.Audio.Media.IS_MUSIC} != 0 AND ${MediaStore.Audio.Media.DURATION} >= 30" +
            "000) OR (${MediaStore.Audio.Media.DURATION} >= 20000 AND " +
            "${MediaStore.Audio.Media.RELATIVE_PATH} IS NOT NULL" +
            " AND " + dirs.joinToString(" AND ") { nl -> "${MediaStore.Audio.Media.RELATIVE_PATH} NOT LIKE '$nl/%'" } + ")"
    val rows = ArrayList<AudioTrack2>()
    // A null cursor skips the loop and leaves rows empty, and that empty list is still cached.
    context.contentResolver.query(
        cu, proj, where, null,
        "${MediaStore.Audio.Media.TITLE} COLLATE NOCASE ASC"
    )?.use { cur ->
        val iId = cur.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
        val iTitle = cur.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
        val iArtist = cur.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
        val iAlbum = cur.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)
        val iDur = cur.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
        val iAlbumId = cur.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)
        // getColumnIndex returns -1 for a missing column, which the >= 0 checks below turn into
        // defaults.
        val iPath = cur.getColumnIndex(MediaStore.Audio.Media.RELATIVE_PATH)
        val iTrack = cur.getColumnIndex(MediaStore.Audio.Media.TRACK)
        val iPodcast = cur.getColumnIndex(MediaStore.Audio.Media.IS_PODCAST)
        val iAudiobook = cur.getColumnIndex(MediaStore.Audio.Media.IS_AUDIOBOOK)
        // The cover uri is this base with the album id appended, so tracks from one album share
        // one art uri.
        val artUri = Uri.parse("content://media/external/audio/albumart")
        while (cur.moveToNext()) {
            val contentId = cur.getLong(iId)
            // An artist of "<unknown>" becomes an empty string, and a negative track number is
            // clamped to 0.
            rows.add(AudioTrack2(
                contentId = contentId,
                contentUri = ContentUris.withAppendedId(cu, contentId),
                title = cur.getString(iTitle) ?: "",
                artist = cur.getString(iArtist)?.takeIf { it != "<unknown>" } ?: "",
                album = cur.getString(iAlbum) ?: "",
                durationMs = cur.getLong(iDur),
                coverUri = ContentUris.withAppendedId(artUri, cur.getLong(iAlbumId)),
                relativePath = if (iPath >= 0) cur.getString(iPath) ?: "" else "",
                trackNum = if (iTrack >= 0 && !cur.isNull(iTrack)) cur.getInt(iTrack).coerceAtLeast(0) else 0,
                isAudiobook = (iPodcast >= 0 && cur.getInt(iPodcast) != 0) ||
                        (iAudiobook >= 0 && cur.getInt(iAudiobook) != 0)
            ))
        }
    }
    return rows.also { LocalFolderRepository.cachedTracks = it }
}
