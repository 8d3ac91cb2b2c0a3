package unnamed

import android.content.Context
import android.support.v4.media.MediaBrowserCompat.MediaItem

/** What the media browser of PlaybackService reads and plays (PlaybackService.catalog). */
interface BrowseCatalog {
    /** The rows under parentId ("root", "library", "pl:<id>", ...). */
    suspend fun loadChildren(context: Context, parentId: String): List<MediaItem>

    /** The car's search results for query (the root offers search). */
    suspend fun search(query: String): List<MediaItem>

    /** Plays a playable row's media id ("d|…", "radio|…", "t|…"). */
    fun handleCommand(value: String)

    /** Searches and plays the first song; false when nothing was played. */
    suspend fun voiceSearch(query: String): Boolean
}
