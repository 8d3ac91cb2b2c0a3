/*
 * Resets offline state for the context: refreshes the public-music flag, clears progress, points
 * the cache at filesDir/offline, then reloads the song index.
 */
package unnamed

import android.content.Context

import java.io.File

internal class OfflineStorageInitCoroutine(
    private val context: Context,
) {
    suspend operator fun invoke() {
        OfflineCache.publicMusicEnabled = MusicUtils.isPublicMusicEnabled(context)
        OfflineCache.progress.clear()
        OfflineCache.setRootAndLoad(File(context.filesDir, "offline"))
        synchronized(SongIndex.lock) {
            SongIndex.songs.clear()
            SongIndex.pending.clear()
        }
        // Any failure reading or loading is caught and dropped, so invoke still returns normally.
        runCatching { SongIndex.load(SongIndex.file.X()) }
    }
}
