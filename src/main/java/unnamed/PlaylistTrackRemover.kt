/*
 * Resolves the row uid, removes that row through the library client, and reduces the outcome to a
 * Boolean; any thrown error other than cancellation counts as failure and is logged.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

// 从歌单移除一行。rowUid 为空白时按 spotify:track:trackId 在歌单中查找该行的 uid，
// 找不到则按失败处理。成败都回调 onDone。
suspend fun CoroutineScope.PlaylistTrackRemover(
    playlistId: String,
    onDone: ValueAction<Boolean>,
    rowUid: String?,
    trackId: String,
) {
    val ok =
        runCatching {
            val pid = "spotify:playlist:$playlistId"
            val resolvedUid =
                rowUid?.takeIf { it.isNotBlank() }
                    ?: PlaylistRepository.loadTracks(pid).firstOrNull { it.trackUri == "spotify:track:$trackId" }?.uid
                    ?: throw IllegalStateException("track not in playlist")
            AppServices.client().library().removeRows(
                pid,
                listOf(resolvedUid)
            )
        }.onFailure {
            // Cancellation is rethrown, so onDone is not called for a cancelled removal.
            if (it is CancellationException) throw it
            Log.w("SpotifySync", "remove row ${rowUid} ($trackId) from $playlistId failed: ${it.message}")
        }
            .isSuccess
    if (ok) {
        // 成功后丢弃该歌单的缓存并通知刷新。
        PlaylistRepository.trackCache.remove(playlistId)
        LibrarySync.invalidatePlaylist(playlistId)
    }
    // Runs after the cache steps, so a success callback sees the entry already removed.
    onDone.invoke(ok)
}
