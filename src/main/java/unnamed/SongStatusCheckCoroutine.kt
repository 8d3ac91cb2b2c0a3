package unnamed

import com.music.spotui.data.entity.SongsModel
import kotlinx.coroutines.launch

/**
 * Starts a status check for [song] unless its status is already known, it was checked
 * within the last minute, or the device is offline.
 */
internal suspend fun checkSongStatus(song: SongsModel) {
    val cacheKey = SongStatusCache.keyFor(song)
    if (SongStatusCache.statuses[cacheKey] != null) return

    val now = System.currentTimeMillis()
    // A key that was never checked defaults to 0, so it passes the one-minute gate.
    val lastCheck = SongStatusCache.lastChecked[cacheKey] ?: 0L
    if (now - lastCheck < 60_000L) return
    if (NetworkCheck.isOffline()) return

    // CHECKING is set before launching, so a repeat call stops at the status check.
    SongStatusCache.statuses[cacheKey] = SongStatus.CHECKING
    SongStatusCache.scope.launch { checkSongAvailability(song, cacheKey) }
}
