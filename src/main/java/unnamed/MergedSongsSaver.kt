package unnamed

import com.music.spotui.data.entity.SongsModel

/**
 * Hands the merged song list to [PageCacheStore.liked].
 */
suspend fun saveMergedSongs(merged: List<SongsModel>) {
    // The merged list goes to save as given, with no filtering or reordering here.
    PageCacheStore.liked.save(merged)
}
